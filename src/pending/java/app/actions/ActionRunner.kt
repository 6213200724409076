package app.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.model.OperationDone
import app.model.OperationState
import app.pdf.exportCopy
import app.pdf2.PdfViewModel
import app.pdf2.PdfViewModel2
import app.ui.screens.EditorTool
import app.ui.screens.SelectedFile
import app.ui.screens.ToolOption

/** Exporta una copia del documento y marca si se pudo guardar. */
fun saveCopy(context: Context, uri: Uri, saved: MutableState<Boolean>) {
    val result = exportCopy(context, uri, null)
    // A null result from exportCopy means no copy was saved.
    saved.value = result != null
}

/** Aplica los cambios pendientes, reinicia el estado y cierra. */
fun applyAndClose(viewModel: PdfViewModel, context: Context, onDone: () -> Unit) {
    viewModel.applyChanges(context)
    // Changes are applied before reset() clears the controller state.
    viewModel.reset()
    onDone()
}

/** Reinicia el estado y cierra solo si la operación terminó. */
fun closeOperation(viewModel: PdfViewModel, state: State<OperationState>, onDone: () -> Unit) {
    // reset() always runs. The state is checked afterwards, and onDone runs only if it is
    // OperationDone.
    viewModel.reset()
    if (state.value is OperationDone) {
        onDone()
    }
}

/** Selecciona la herramienta y su título. */
fun selectToolOption(option: ToolOption, selectedTool: MutableState<EditorTool?>, selectedTitle: MutableState<String>) {
    selectedTool.value = option.tool
    selectedTitle.value = option.title
}

/** Vuelve al paso anterior y descarta lo elegido. */
fun previousStep(step: MutableState<Int>, pickedUris: MutableState<List<Uri>>, pages: SnapshotStateList<Uri>) {
    // Step 1 is the floor. Going back clears the picked URIs and pages, so the earlier step starts
    // empty.
    if (step.value > 1) {
        step.value = step.value - 1
        pickedUris.value = emptyList()
        pages.clear()
    }
}

/** Une los archivos seleccionados. */
fun mergeSelected(viewModel: PdfViewModel2, context: Context, files: SnapshotStateList<SelectedFile>) {
    val uris = files.map { it.uri }
    // URIs are passed in the same order as the selected files.
    viewModel.mergePdfs(uris, context)
}

/** Convierte el archivo elegido. */
fun convertPicked(viewModel: PdfViewModel2, context: Context, picked: MutableState<Uri?>) {
    // A Uri must already be picked, because !! throws on null.
    viewModel.convertImageToPdf(context, picked.value!!)
}

/** Copia el texto al portapapeles y marca que se copió. */
fun copyText(clipboard: ClipboardManager, text: MutableState<String>, copied: MutableState<Boolean>) {
    clipboard.setText(AnnotatedString(text.value))
    copied.value = true
}

/** Entrega el archivo elegido, si lo hay, y cierra. */
fun confirmPick(picked: MutableState<Uri?>, onPicked: (Uri) -> Unit, onDismiss: () -> Unit) {
    val value = picked.value
    if (value != null) {
        onPicked(value)
    }
    // onDismiss runs even when nothing was picked.
    onDismiss()
}

/** Comparte el PDF resultante para guardarlo en la nube y cierra. */
fun saveToCloud(result: OperationState, context: Context, onDone: () -> Unit) {
    // The caller must pass an OperationDone, since any other state fails the cast. A null uri
    // skips sharing but still closes.
    val uri = (result as OperationDone).uri
    if (uri != null) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(Intent.EXTRA_TITLE, "Guardar en la nube")
            // This grants the receiving app read access to the shared content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // If the chooser cannot start, the failure is ignored and onDone still runs.
            context.startActivity(Intent.createChooser(intent, "Guardar en\u2026"))
        } catch (e: Exception) {
        }
    }
    onDone()
}
