/*
 * Supplies a Uri callback that accepts any Uri and does nothing.
 */
package app.ui.screens

import android.net.Uri

private object UriIgnoringCallback : (Uri) -> Unit {
    override fun invoke(p1: Uri) {
        // Intencionalmente vacío
    }
}
