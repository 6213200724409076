/*
 * Suspend wrapper that passes a list of WysiwygEdit items for one page to WysiwygEditor and
 * returns its OperationResult.
 */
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
 * Runs on Dispatchers.IO. "editado_wysiwyg.pdf" names the output only when neither [customName]
 * nor the document's uri gives a name.
 */
suspend fun applyWysiwygEdits(
    context: Context,
    pdfInput: Uri,
    pageIndex: Int,
    customName: String,
    edits: List<WysiwygEdit>,
    overwriteFile: Boolean
): OperationResult = withContext(Dispatchers.IO) {
    // The order is positional: pageIndex first, the fallback name before customName, and the null
    // continuation before overwriteFile.
    runOperation(WysiwygEditor(pageIndex, context, pdfInput, "editado_wysiwyg.pdf", customName, edits, null, overwriteFile))
}
