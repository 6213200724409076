/*
 * Replaces a search term in a PDF by painting a white box over each matching text fragment and
 * drawing the rewritten fragment in Helvetica on top. The source is opened once through PdfReader
 * and stamped into an output file. The fragments for each page are fetched separately, on the IO
 * dispatcher, from the same Uri. After stamping, saveOutputFile receives the overwrite choice, and
 * the match count decides between a success and an error result.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import app.result.ErrorResult
import app.result.OperationResult
import app.result.SuccessResult
import com.itextpdf.text.BaseColor
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfTextReplacer(
    private val appContext: Context,
    private val inputUri: Uri,
    private val searchTerm: String,
    private val customName: String,
    private val replaceText: String,
    private val overwriteFile: Boolean
) {
    suspend fun replace(): OperationResult {
        // A blank term is rejected before any output file is created.
        if (searchTerm.isBlank()) return ErrorResult("El texto a buscar está vacío")
        // Declared outside the try so the catch block can close the stream if stamping fails
        // partway.
        var output: FileOutputStream? = null
        return try {
            // Counts matching fragments, not occurrences: a fragment "ab ab" searched for "ab"
            // adds one.
            val count = AtomicInteger(0)
            val outputName = "reemplazado_${sanitizeFileName(inputUri.lastPathSegment ?: "doc")}.pdf"
            val outputFile = createOutputFile(appContext, overwriteFile, customName, outputName)
            // If the resolver returns null, the !! throws, and the catch below turns that into an
            // ErrorResult.
            appContext.contentResolver.openInputStream(inputUri)!!.use { inputStream ->
                val reader = PdfReader(inputStream)
                val stamper = PdfStamper(reader, FileOutputStream(outputFile).also { output = it })
                // Pages are numbered from 1 to numberOfPages inclusive.
                for (page in 1..reader.numberOfPages) {
                    val textData = withContext(Dispatchers.IO) { extractTextFragments(appContext, inputUri, page) }
                    textData.forEach { fragment ->
                        if (fragment.text.contains(searchTerm, ignoreCase = true)) {
                            count.incrementAndGet()
                            val pageInfo = withContext(Dispatchers.IO) { readPageInfo(appContext, inputUri, page) }
                            val content = stamper.getOverContent(page)
                            val pageHeight = reader.getPageSize(page).height
                            // Cover the original text with a white box before drawing the replacement
                            content.setColorFill(BaseColor.WHITE)
                            // The box is padded by one unit on every side: a fragment at x=100,
                            // y=200, 50 wide and 10 high covers (99, 199, 52, 12).
                            content.rectangle(
                                fragment.x - 1f,
                                fragment.y - 1f,
                                fragment.width + 2f,
                                fragment.height + 2f
                            )
                            content.fill()
                            val font = BaseFont.createFont("Helvetica", "Cp1252", false)
                            content.beginText()
                            // The size is clamped, so a 4pt fragment is drawn at 6 and a 90pt one
                            // at 72.
                            content.setFontAndSize(font, fragment.fontSize.coerceIn(6f, 72f))
                            content.setColorFill(BaseColor.BLACK)
                            content.setTextMatrix(fragment.x, fragment.y + 2f)
                            // Matching ignores case, so "Hola HOLA" searched for "hola" has both
                            // words replaced.
                            content.showText(fragment.text.replace(searchTerm, replaceText, ignoreCase = true))
                            content.endText()
                        }
                    }
                }
                // Closing the stamper writes the stamped PDF to outputFile, which must happen
                // before the file is saved and its size is read.
                stamper.close()
                reader.close()
            }
            saveOutputFile(appContext, inputUri, outputFile, overwriteFile)
            val total = count.get()
            if (total == 0) ErrorResult("No se encontró \"$searchTerm\" en el documento")
            else SuccessResult(
                getFileUri(appContext, outputFile),
                "$total ocurrencia(s) reemplazada(s) (${formatFileSize(outputFile.length())})"
            )
        } catch (e: Exception) {
            runCatching { output?.close() }
            ErrorResult("Error al reemplazar: ${e.message}")
        }
    }
}
