package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.WysiwygEdit
import app.pdf.WysiwygEditor
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO. The output name is fixed, so every call uses the same name.
 */
suspend fun editedWysiwyg(
    context: Context,
    pdfInput: Uri,
    pageIndex: Int,
    customName: String,
    edits: List<WysiwygEdit>,
    useDownloads: Boolean
): OperationResult = withContext(Dispatchers.IO) {
    runOperation(WysiwygEditor(pageIndex, context, pdfInput, "editado_wysiwyg.pdf", customName, edits, null, useDownloads))
}
