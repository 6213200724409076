/*
 * Extensions on PdfViewModel2 for the home quick tools. Merging goes through runWithLoading. The
 * quick PDF save has no loading state: it builds the PDF in the cache on IO, copies it to
 * Descargas and deletes the cache file.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.pdf.normalizeUnicodePunctuation
import app.result.OperationResult
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

// The operations of the home quick tools that their screens call on the view model.

/** Joins [uris] in their order with PdfMerger; the result (a file in the cache) goes to the tool result. */
@Suppress("UNCHECKED_CAST")
fun PdfViewModel2.mergePdfs(uris: List<Uri>, context: Context) =
    runWithLoading(PdfMerger(uris, this, context, null) as suspend () -> OperationResult)

/**
 * "PDF rápido" of the OCR tool: [text] as a plain PDF in Descargas/OptiPro, named like the .txt
 * copy ("<name>_OCR_<timestamp>.pdf"). A toast tells whether it was saved.
 */
fun PdfViewModel2.savePdfToDownloads(context: Context, text: String, fileName: String) {
    viewModelScope.launch {
        val saved = withContext(Dispatchers.IO) {
            try {
                // The extension is dropped and every character other than an ASCII letter, a
                // digit, '_' or '-' becomes '_', capped at 40 characters, so "Mi doc (1).jpg"
                // gives "Mi_doc__1_".
                val safeName = fileName.substringBeforeLast('.')
                    .replace(Regex("[^a-zA-Z0-9_\\-]"), "_").take(40)
                val file = File(context.cacheDir, "${safeName}_OCR_${PdfViewModel2.timestamp()}.pdf")
                val document = Document()
                FileOutputStream(file).use { out ->
                    PdfWriter.getInstance(document, out)
                    document.open()
                    document.add(Paragraph(normalizeUnicodePunctuation(text)))
                    document.close()
                }
                // A null from saveToDownloads or any exception leads to the failure toast; the
                // cache file is deleted once the copy returns.
                saveToDownloads(context, file).also { file.delete() }
            } catch (e: Exception) {
                null
            }
        }
        Toast.makeText(context, if (saved != null) "PDF guardado en Descargas" else "No se pudo guardar el PDF", Toast.LENGTH_SHORT).show()
    }
}
