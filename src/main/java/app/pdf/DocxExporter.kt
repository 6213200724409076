/*
 * Exports a PDF's extracted text as a Word document. The text is pulled on the IO dispatcher, and
 * a .docx name is derived from the source Uri. Each block separated by a blank line becomes one
 * trimmed 12-point paragraph. Any exception along the way comes back as an ErrorResult rather than
 * being thrown.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import app.result.ErrorResult
import app.result.OperationResult
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.poi.xwpf.usermodel.XWPFDocument

class DocxExporter(
    private val context: Context,
    private val uri: Uri
) {
    suspend fun export(): OperationResult =
        try {
            val text = withContext(Dispatchers.IO) { extractPdfText(context, uri) }.first
            // If sanitizing keeps the name, "informe.pdf" becomes "informe.docx"; a Uri with no
            // last segment falls back to "documento.docx".
            val nombre = sanitizeFileName(uri.lastPathSegment ?: "documento").removeSuffix(".pdf") + ".docx"
            val archivoSalida = createOutputFile(context, nombre)

            val doc = XWPFDocument()
            // One paragraph per block separated by a blank line
            text.split("\n\n").filter { !it.isBlank() }.forEach { parrafo ->
                val paragraph = doc.createParagraph()
                // Blocks made only of whitespace are filtered out, so "a\n\n  \n\nb" yields two
                // paragraphs, not three.
                val run = paragraph.createRun()
                run.setText(parrafo.trim())
                run.setFontSize(12)
            }
            archivoSalida.outputStream().use { doc.write(it) }
            doc.close()

            SuccessResult(
                getFileUri(context, archivoSalida),
                "DOCX creado: ${archivoSalida.name} (${formatFileSize(archivoSalida.length())})"
            )
        } catch (e: Exception) {
            ErrorResult("Error al crear DOCX: ${e.message}")
        }
}
