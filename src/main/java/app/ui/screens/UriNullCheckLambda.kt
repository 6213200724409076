package app.ui.screens

import android.net.Uri

/**
 * Ignores the given Uri and always returns Unit, acting as a no-op callback.
 */
internal object UriNullCheckLambda : kotlin.jvm.functions.Function1<Uri, kotlin.Unit> {
    override fun invoke(uri: Uri): kotlin.Unit {
        return kotlin.Unit
    }
}
