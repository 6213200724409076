/*
 * Builds the result callback for a PDF picker. A null Uri, as from a cancelled pick, does nothing.
 * Otherwise the file is registered as a PDF, stored as the picked document, loaded into the tools
 * model and opened in the editor with the sign tool.
 */
package app.actions

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.model.DocumentFormat
import app.model.DocumentItem
import app.pdf2.PdfViewModel
import app.pdf2.PdfViewModel2
import app.ui.screens.EditorTool

/** Recoge el PDF elegido y abre de inmediato la herramienta de firma. */
fun DocumentPickedHandler(
    viewModel: PdfViewModel2,
    toolsViewModel: PdfViewModel,
    context: Context,
    pickedDocument: MutableState<DocumentItem?>,
    pendingTool: MutableState<EditorTool?>,
    showEditor: MutableState<Boolean>,
): (Uri?) -> Unit = { uri ->
    if (uri != null) {
        // When the Uri has no last path segment, the name falls back to a fixed default.
        val name = uri.lastPathSegment ?: "documento.pdf"
        val format = DocumentFormat.PDF
        viewModel.addDocument(uri, name, format)
        val item = DocumentItem(uri, name, format)
        pickedDocument.value = item
        toolsViewModel.loadDocument(context, uri)
        pendingTool.value = EditorTool.SIGN
        showEditor.value = true
    }
}
