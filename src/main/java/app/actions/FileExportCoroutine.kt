/*
 * Converts an office document to a temporary PDF off the main thread, then publishes the result
 * through the caller's state holders and loads it into the PDF view model.
 */
package app.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import app.model.DocumentFormat
import app.model.DocumentItem
import app.pdf.exportOfficeToPdfTemp
import app.pdf.getFileUri
import app.pdf2.PdfViewModel
import app.ui.screens.EditorTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileExportCoroutine(
    context: Context,
    document: DocumentItem,
    converter: PdfViewModel,
    busy: MutableState<Boolean>,
    resultFile: MutableState<DocumentItem?>,
    resultType: MutableState<EditorTool?>,
    finished: MutableState<Boolean>,
) {
    // Only the export runs on the IO dispatcher; the state writes below run back on the caller's
    // context.
    val exported = withContext(Dispatchers.IO) {
        context.exportOfficeToPdfTemp(document.uri, document.format)
    }
    // busy is cleared even on failure; on null nothing else changes.
    busy.value = false
    if (exported != null) {
        val uri = getFileUri(context, exported)
        // Keeps the name up to its last dot: report.docx becomes report.pdf, and notes becomes
        // notes.pdf.
        resultFile.value = DocumentItem(uri, "${document.name.substringBeforeLast('.')}.pdf", DocumentFormat.PDF)
        converter.loadDocument(context, uri)
        resultType.value = EditorTool.TEXT
        // Set last, so anything reacting to finished already sees the new file and tool.
        finished.value = true
    }
}
