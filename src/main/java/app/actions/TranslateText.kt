/*
 * Shares a PDF's extracted text as plain text, first straight to the Translate app and otherwise
 * through the system chooser with a title.
 */
package app.actions

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState

/** Envía el texto a Google Translate o, si no está, a un selector. */
fun translateText(context: Context, text: MutableState<String>, fileName: MutableState<String>) {
    val fullText = text.value
    val name = fileName.value
    // At most the first 4900 characters are sent.
    val excerpt = fullText.take(4900)
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, excerpt)
    // The intent is bound to the Translate package. If no activity matches, startActivity throws
    // and the generic chooser is used instead.
    intent.setPackage("com.google.android.apps.translate")
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        val fallback = Intent(Intent.ACTION_SEND)
        fallback.type = "text/plain"
        fallback.putExtra(Intent.EXTRA_TEXT, excerpt)
        // The title extra is set only on the chooser path; the direct intent carries none.
        fallback.putExtra(Intent.EXTRA_TITLE, "Traducir texto PDF")
        val chooser = Intent.createChooser(fallback, "Traducir con\u2026")
        // If even the chooser cannot start, the exception is swallowed, so the caller never sees a
        // failure and nothing opens.
        try {
            context.startActivity(chooser)
        } catch (e1: Exception) {
        }
    }
}
