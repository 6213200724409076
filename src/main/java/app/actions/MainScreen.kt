/*
 * Composes the app's root screen. Two view models supply the licence state and the recents list.
 * The launching uri and a document from either picker are loaded by the same coroutine, and a
 * loaded document replaces the tab shell until it is closed. The tab index, the dialog flags, the
 * pending tool and the picked document live in remembered state that MainScreenContent and the
 * dialogs read and change. pendingTool decides whether a loaded document opens in a tool screen or
 * in the viewer.
 */
package app.actions

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.DocumentItem
import app.pdf2.PdfViewModel
import app.pdf2.PdfViewModel2
import app.ui.screens.EditorTool
import app.ui.screens.QuickToolScreen
import app.ui.screens.ShowDocument
import R.ActionTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Documents the Office picker offers. */
private val officeMimeTypes = arrayOf(
    "application/pdf",
    "application/msword",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "application/vnd.ms-excel",
    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    "application/vnd.ms-powerpoint",
    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
)

/** The app's shell: the tabs with their bottom bar, the pickers and the dialog flags. */
@Suppress("UNCHECKED_CAST")
@Composable
fun MainScreen(uri: Uri?) {
    val context = LocalContext.current
    // Both view models come from the current ViewModelStoreOwner, so recomposition gets the same
    // instances; PdfViewModel2 drives the documents and the licence, and PdfViewModel is handed on
    // for the tools.
    val viewModel: PdfViewModel2 = viewModel()
    val toolsViewModel: PdfViewModel = viewModel()
    val scope = rememberCoroutineScope()
    // Reading the value here recomposes MainScreen whenever the licence flow emits.
    val licenseInfo = viewModel.documents.collectAsState().value
    val documents = viewModel.documentList.collectAsState()
    // Index 0 selects the first tab; BarContent and MainScreenContent share this same state
    // object.
    val screenIndex = remember { mutableStateOf(0) }
    val showLicenseDialog = remember { mutableStateOf(false) }
    val showPurchaseDialog = remember { mutableStateOf(false) }
    val pendingTool = remember { mutableStateOf<EditorTool?>(null) }
    val pickedDocument = remember { mutableStateOf<DocumentItem?>(null) }

    // A document is opened the same way whether it comes with the launching intent or from the
    // Office picker.
    fun open(document: Uri?) =
        DocumentLoadCoroutine(document, context, viewModel, pickedDocument, null) as suspend CoroutineScope.() -> Unit
    // Keyed on uri, so the load runs once per distinct incoming uri and is cancelled if the uri
    // changes before it ends; recomposition alone does not rerun it.
    LaunchedEffect(uri, block = open(uri))
    // Picker results arrive outside composition, so they launch the load in the remembered scope,
    // which is cancelled when MainScreen leaves the composition.
    val officePicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { picked ->
        scope.launch(block = open(picked))
    }
    val pdfPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { picked ->
        // Without a PDF the home tool that asked for it is dropped.
        if (picked == null) pendingTool.value = null
        // The load still runs with a null pick, just as it does for the Office picker.
        scope.launch(block = open(picked))
    }

    // A home tool opens with the PDF picked for it; any other picked document opens in the viewer.
    val tool = pendingTool.value
    val document = pickedDocument.value
    if (document != null) {
        // Both holders are cleared together, so the next recomposition shows the tabs again and no
        // tool carries over to the next document.
        val close = { pendingTool.value = null; pickedDocument.value = null }
        if (tool != null) QuickToolScreen(tool, viewModel, close)
        else ShowDocument(document.uri, document.name, document.format, viewModel, close, ActionTask(3, context, document.uri)::invokeAction)
        // Returning here skips the Scaffold, so no tab or dialog is composed while a document is
        // open.
        return
    }

    // screenIndex is passed with an unchecked cast to the MutableState<Any?> that BarContent
    // takes; it still holds an Int.
    Scaffold(bottomBar = { NavigationBar { BarContent(screenIndex as MutableState<Any?>, 0) } }) { padding ->
        // Nothing is shown until the licence state is read, so no tab starts with a guessed state.
        if (licenseInfo != null) {
            MainScreenContent(
                padding, licenseInfo, viewModel, toolsViewModel, screenIndex, documents, pdfPicker,
                showLicenseDialog, pendingTool, officePicker, officeMimeTypes, pickedDocument,
                showPurchaseDialog,
            )
            // The dialogs are composed after the content, so they draw above it; PurchaseDialog
            // can close itself and raise showLicenseDialog in one click.
            if (showLicenseDialog.value) LicenseDialog(viewModel, licenseInfo, showLicenseDialog)
            if (showPurchaseDialog.value) PurchaseDialog(showPurchaseDialog, showLicenseDialog)
        }
    }
}
