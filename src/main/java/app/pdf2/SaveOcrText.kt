/*
 * Saves OCR text as a .txt file through SaveTextToDownloadsCoroutine under a sanitised,
 * timestamped name. The returned Uri and any exception are discarded, so the caller gets no
 * result.
 */
package app.pdf2

import android.content.Context
import androidx.lifecycle.viewModelScope
import android.net.Uri
import app.pdf.runOperation
import kotlinx.coroutines.launch

// ── Guardar texto OCR en Descargas/OptiPro/ ───────────────────────────────
fun PdfViewModel2.saveOcrText(
    fileName: String,
    context: Context,
    text: String
) {
    viewModelScope.launch {
        try {
            // Everything outside ASCII letters, digits, '_' and '-' becomes '_', and the name is
            // cut to 40 characters. For example, "Mi factura (1).pdf" becomes "Mi_factura__1_".
            val safeName = fileName.substringBeforeLast('.')
                .replace(Regex("[^a-zA-Z0-9_\\-]"), "_").take(40)
            val outputName = "${safeName}_OCR_${PdfViewModel2.timestamp()}.txt"
            runOperation<Uri?>(SaveTextToDownloadsCoroutine(context, outputName, text, null))
        } catch (_: Exception) { }
    }
}
