/*
 * Turns a picked Office file or gallery image into a PDF and then opens that PDF for editing. Each
 * panel turns the picked Uri into a DocumentItem through documentItem and hands it, with a mode
 * number, to ConvertDocument. ConvertDocument passes the item and its busy, resultItem, tool and
 * editorVisible states to ExportDocumentLambda. Once editorVisible is true, a result is set and
 * the view model reports pages, ConvertDocument swaps its form for InPlaceEditorScreen. The Office
 * panel runs on its receiver view model, while the image panel fetches one through viewModel().
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.actions.ExportDocumentLambda
import app.model.DocumentFormat
import app.model.DocumentItem
import app.pdf2.PdfViewModel

/** The converter's tabs: Office documents and images, each to PDF. */
internal val tabItems = listOf("Office → PDF", "Imagen → PDF")

/** Hosts of the tool routes that have no screen class of their own. */
object ToolRouteScreens {
    /** The "convert" tool: the converter with its two tabs. */
    @Composable
    fun converterScreen(pdfViewModel: PdfViewModel, onNavigateBack: () -> Unit) {
        // The mode state is remembered here and passed whole, so whatever ConvertScreenContent
        // writes to it survives recomposition; it starts at 0.
        val mode = remember { mutableStateOf(0) }
        // A fresh ConvertScreenContent is built on each recomposition and drawn at once, holding
        // the Context current at that point.
        ConvertScreenContent(pdfViewModel, onNavigateBack, LocalContext.current, mode).Content()
    }
}

/** The picked file as a document item: its format from the MIME type, else from its extension. */
private fun Context.documentItem(uri: Uri): DocumentItem {
    // Only the text after the last '/' of the last path segment is kept; a Uri with no path
    // segments is named "documento".
    val name = uri.lastPathSegment?.substringAfterLast('/') ?: "documento"
    // getType gives null when the resolver knows no type for the Uri, and that null reaches
    // fileTypeFromMimeType as is.
    val format = DocumentFormat.fileTypeFromMimeType(contentResolver.getType(uri))
    // Example: a file named "informe.docx" whose MIME type maps to UNKNOWN is typed from "docx"; a
    // name with no dot passes the empty string.
    return DocumentItem(uri, name, if (format == DocumentFormat.UNKNOWN) DocumentFormat.fileTypeFromExtension(name.substringAfterLast('.', "")) else format)
}

/**
 * Picked document, Convertir a PDF through ExportDocumentLambda ([mode] 1: Office, 0: image), then
 * the resulting PDF in the in-place editor with the tool the conversion set.
 */
@Composable
private fun PdfViewModel.ConvertDocument(mode: Int, picked: DocumentItem?, pick: () -> Unit, pickContent: @Composable RowScope.() -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // These states are remembered per call site, so each panel keeps its own set; all are handed
    // to ExportDocumentLambda, and apart from the editor's onDismiss nothing in this file writes
    // them.
    val busy = remember { mutableStateOf(false) }
    val resultItem = remember { mutableStateOf<DocumentItem?>(null) }
    val tool = remember { mutableStateOf<EditorTool?>(null) }
    val editorVisible = remember { mutableStateOf(false) }
    // Collecting the view model's pageCount as state makes this panel recompose when a page count
    // arrives, which is what lets the editor condition below become true.
    val pageCount = this.pageCount.collectAsState()
    // Reading resultItem once into a local lets the null check smart-cast it for the editor call.
    val result = resultItem.value
    // The editor opens once the converted PDF's page count is loaded.
    if (editorVisible.value && result != null && pageCount.value > 0) {
        // Dismissing clears only editorVisible, so resultItem stays set and the form comes back;
        // the early return keeps the form from drawing beside the editor.
        InPlaceEditorScreen(result.uri, pageCount.value, initialTool = tool.value ?: EditorTool.TEXT, toolsVm = this, onDismiss = { editorVisible.value = false })
        return
    }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // pickContent lets each panel put its own label inside the pick button.
        OutlinedButton(onClick = pick, modifier = Modifier.fillMaxWidth(), content = pickContent)
        if (picked != null) Text(picked.name, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        // Disabled while nothing is picked or busy is true; each click builds a new
        // ExportDocumentLambda from the current states and this view model and calls it at once.
        Button(
            onClick = { if (picked != null) ExportDocumentLambda(scope, busy, context, picked, this@ConvertDocument, resultItem, tool, editorVisible, mode)() },
            modifier = Modifier.fillMaxWidth(),
            enabled = picked != null && !busy.value,
        ) { with(ConvertButtonContent) { invoke() } }
        // The indeterminate bar follows the same busy flag that disables the convert button.
        if (busy.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        Text("El PDF se abrirá en el editor.", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
    }
}

/** Tab 0: a DOCX or XLSX document to PDF. */
@Composable
fun PdfViewModel.OfficeToPdfPanel(onResult: () -> Unit) {
    val context = LocalContext.current
    val picked = remember { mutableStateOf<DocumentItem?>(null) }
    // A cancelled pick delivers null and keeps the previous choice.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) picked.value = context.documentItem(uri)
    }
    ConvertDocument(1, picked.value, {
        picker.launch(arrayOf(
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        ))
    }) { OpenDocumentButtonContent() }
}

/** Tab 1: an image from the gallery to PDF, one page of the image's size. */
@Composable
fun Context.ImageToPdfPanel() {
    val picked = remember { mutableStateOf<DocumentItem?>(null) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) picked.value = documentItem(uri)
    }
    Column {
        LazyColumn(Modifier.padding(16.dp)) { item { ConvertCardLambda() } }
        // viewModel() returns the PdfViewModel of the current ViewModelStoreOwner, so conversions
        // from this panel run on that instance; the picker offers images only.
        viewModel<PdfViewModel>().ConvertDocument(0, picked.value, {
            picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }) { SelectImagesButtonContent(this) }
    }
}
