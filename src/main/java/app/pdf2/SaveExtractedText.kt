/*
 * Saves text through SaveExtractedTextCoroutine, which writes a UTF-8 file in filesDir and copies
 * it to Descargas. PdfViewModel.exportTextDocument uses the plain form; the second form hands the
 * Boolean to a callback instead of returning it.
 */
package app.pdf2

import android.content.Context
import app.pdf.runOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Writes [text] to a file in filesDir and copies it to Descargas; true when the copy was saved. */
suspend fun saveExtractedText(context: Context, text: String): Boolean =
    runOperation(SaveExtractedTextCoroutine(context, text, null))

/**
 * Runs the save on the IO dispatcher, then reports its boolean result on the caller's
 * context.
 */
suspend fun saveExtractedTextAndReport(updateStatus: (Boolean) -> Unit, context: Context, text: String) {
    val result = withContext(Dispatchers.IO) { saveExtractedText(context, text) }
    updateStatus(result)
}
