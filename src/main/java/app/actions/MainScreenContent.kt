/*
 * Shows the content of the active main tab inside a full-size, centered box and wires each tab's
 * callbacks to state owned by the caller. The callbacks only set flags (showLicenseDialog,
 * showPurchaseDialog, pendingTool, pickedDocument) or launch the PDF and Office pickers. Dialogs
 * and picker results are therefore handled wherever those flags and launchers are read. Access is
 * checked through viewModel both before a home-tab tool opens the picker and when the tools tab is
 * composed.
 */
package app.actions

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.model.DocumentItem
import app.model.LicenseInfo
import app.pdf2.PdfViewModel
import app.pdf2.PdfViewModel2
import app.ui.screens.EditorTool
import app.ui.screens.HomeScreen
import app.ui.screens.InfoScreen
import app.ui.screens.ToolsScreen

/** Contenido de la pantalla principal según la pestaña activa. */
@Composable
fun MainScreenContent(
    padding: PaddingValues,
    licenseInfo: LicenseInfo,
    viewModel: PdfViewModel2,
    toolsViewModel: PdfViewModel,
    screenIndex: MutableState<Int>,
    listState: State<List<DocumentItem>>,
    pdfPicker: ManagedActivityResultLauncher<Array<String>, Uri?>,
    showLicenseDialog: MutableState<Boolean>,
    pendingTool: MutableState<EditorTool?>,
    officePicker: ManagedActivityResultLauncher<Array<String>, Uri?>,
    officeMimeTypes: Array<String>,
    pickedDocument: MutableState<DocumentItem?>,
    showPurchaseDialog: MutableState<Boolean>,
) {
    // fillMaxSize comes before padding, so the box takes the whole area and its content is inset
    // by the scaffold padding.
    Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
        // screenIndex picks the tab: 0 is home, 1 is tools and 2 is info. Any other value leaves
        // the box empty.
        when (screenIndex.value) {
            0 -> HomeScreen(
                licenseInfo,
                listState.value,
                { tool: EditorTool ->
                    // Sin licencia se muestra el aviso en lugar de abrir el selector.
                    if (viewModel.isAccessAllowed()) {
                        // The tool is stored before the picker launches, so it is already in place
                        // when the picker's result arrives.
                        pendingTool.value = tool
                        // The launcher takes an array of MIME types, and here it is limited to PDF
                        // only.
                        pdfPicker.launch(arrayOf("application/pdf"))
                    } else {
                        showLicenseDialog.value = true
                    }
                },
                { officePicker.launch(officeMimeTypes) },
                { item: DocumentItem ->
                    viewModel.addDocument(item.uri, item.name, item.format)
                    // The document is first registered in viewModel and only then marked as
                    // picked, so it is already in the list by the time anything reacts to
                    // pickedDocument.
                    pickedDocument.value = item
                },
                remember { { showPurchaseDialog.value = true } },
            )
            1 -> {
                // Access is checked during composition of this tab and passed to ToolsScreen as a
                // plain Boolean.
                val licensed = viewModel.isAccessAllowed()
                // The first callback clears pickedDocument. The license callback is remembered
                // without keys, so each recomposition reuses the lambda created on first
                // composition.
                ToolsScreen(
                    { pickedDocument.value = null },
                    licensed,
                    remember { { showLicenseDialog.value = true } },
                    toolsViewModel,
                )
            }
            // Both callbacks are remembered once per call site, so they keep the state objects
            // captured on first composition even if the caller later passes different ones.
            2 -> InfoScreen.Content(
                licenseInfo,
                remember { { showLicenseDialog.value = true } },
                remember { { showPurchaseDialog.value = true } },
            )
            else -> {}
        }
    }
}
