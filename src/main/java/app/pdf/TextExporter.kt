/*
 * Writes a PDF's extracted text unchanged to a .txt file named after the source Uri, with the
 * extraction run on the IO dispatcher. The result carries the new file's Uri and size, and any
 * exception becomes an ErrorResult.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import app.result.ErrorResult
import app.result.OperationResult
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TextExporter(
    private val context: Context,
    private val uri: Uri
) {
    suspend fun export(): OperationResult =
        try {
            val text = withContext(Dispatchers.IO) { extractPdfText(context, uri) }.first
            val nombre = sanitizeFileName(uri.lastPathSegment ?: "documento").removeSuffix(".pdf") + ".txt"
            val archivoSalida = createOutputFile(context, nombre)
            // Kotlin's writeText uses UTF-8 by default.
            archivoSalida.writeText(text)
            SuccessResult(
                getFileUri(context, archivoSalida),
                "Texto exportado: ${archivoSalida.name} (${formatFileSize(archivoSalida.length())})"
            )
        } catch (e: Exception) {
            ErrorResult("Error al exportar texto: ${e.message}")
        }
}
