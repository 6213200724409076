/*
 * Page setup screen for a PDF. It collects the view model's result and loading flows, remembers
 * the landscape flag and paper size, shows a result dialog once an operation ends, and lays out a
 * header and the page content in a scaffold. The content gets the mutable choice states and the
 * view model, so edits made there stay in this screen's state.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.pdf2.PdfViewModel
import app.result.ExportStateLoading
import app.result.OperationResult
import app.result.SuccessResult

@Composable
fun PageConfigScreen(uri: Uri, vm: PdfViewModel, onDismiss: () -> Unit) {
    val context: Context = LocalContext.current
    val state: State<OperationResult?> = vm.result.collectAsState()
    val loadingState: State<Boolean> = vm.loading.collectAsState()
    // The state is created only on first composition. Later recompositions reuse the remembered
    // value, so the landscape flag survives.
    val landscape: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The default matches the first entry of the size list below.
    val paperSize: MutableState<String> = remember { mutableStateOf("A4") }
    val paperSizes = listOf("A4", "A3", "Letter", "Legal")
    val result = state.value
    // The dialog shows only for a result that is present and not ExportStateLoading.
    if (result != null && result !is ExportStateLoading) {
        // Tapping outside uses dismiss action 1, which only clears the result. Aceptar uses
        // variant 0 and gets onDismiss as its click callback. The text reads the whole result
        // state through FormResultText kind 1.
        AlertDialog(
            onDismissRequest = { ResultDialogDismissAction(vm, 1)() },
            confirmButton = { ResultDialogAcceptButton(vm, result, onDismiss, 0)() },
            title = { Text(if (result is SuccessResult) "Listo" else "Error") },
            text = { FormResultText(1, state) },
        )
    }
    // The content lambda is built on each composition and is called at once with the scaffold's
    // inner padding.
    Scaffold(
        topBar = { Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 4.dp) { PageConfigHeaderLambda(onDismiss) } },
        containerColor = MaterialTheme.colorScheme.background,
        content = { PageConfigContent(landscape, paperSizes, paperSize, loadingState, vm, context, uri)(it) },
    )
}
