/*
 * One shared instance serves every caller, because the object holds no state.
 */
package app.ui.screens

import android.net.Uri

/**
 * Ignores the given Uri and always returns Unit, acting as a no-op callback.
 */
internal object NoOpUriFunction : (Uri) -> Unit {
    override fun invoke(uri: Uri): Unit {
        return Unit
    }
}
