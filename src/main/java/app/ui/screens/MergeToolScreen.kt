/*
 * Builds the merge screen from three sources of state: a list of picked PDFs, a name field, and
 * the view model's tool result. Every pick goes through one remembered callback, whether it comes
 * from the multi-document picker or from the home-screen selection once on entry. The merge button
 * sends the listed uris, in list order, to the view model. The screen then branches on
 * toolResultState. A success shows a result card and a save button that hands the merged uri and
 * the chosen name to DocumentActionLambda. An error shows only its card.
 */
package app.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.ActivityResultLauncher
import app.actions.DocumentActionLambda
import app.pdf2.PdfViewModel2
import app.pdf2.mergePdfs
import app.result.ErrorResult
import app.result.ExportStateLoading
import app.result.SuccessResult

/**
 * Quick tool "Combinar": the PDFs to join (the one picked on the home screen comes first), their
 * order, the output name; the merged PDF is then saved to Descargas under that name.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun MergeToolScreen(viewModel: PdfViewModel2, onBack: () -> Unit) {
    // The context is needed by both mergePdfs and the save action.
    val context = LocalContext.current
    // PdfItem entries, in merge order.
    val pdfs = remember { mutableStateListOf<Any?>() }
    // The name entered in step 2 is not sent to mergePdfs, which gets only the uris. It is used
    // only when the result is saved.
    val fileName = remember { mutableStateOf("") }
    // Emptied at the start of each merge. It is also handed to the save action, and it is shown at
    // the bottom whenever it isn't empty.
    val saveMessage = remember { mutableStateOf("") }
    // Set to true just before the save action runs, which disables the save button. The state is
    // handed to the action along with the other values.
    val saving = remember { mutableStateOf(false) }
    // Collected as state, so each new result recomposes the screen. While the result is
    // ExportStateLoading, the merge button stays disabled.
    val mergeResult = viewModel.toolResultState.collectAsState()
    // Remembered, so the picker and the entry effect feed the same callback object across
    // recompositions.
    val onPicked = remember { UriSelectionCallback(pdfs, 2) }
    // OpenMultipleDocuments returns a list of uris, which is empty when the user cancels. That
    // list goes straight to the shared callback.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { onPicked(it) }
    // Keyed on Unit, so this runs once each time the screen enters composition. It clears any
    // earlier tool result first, so an old card doesn't show.
    LaunchedEffect(Unit) {
        viewModel.clearToolResult()
        // The list is still empty at this point, so the home-screen PDF, if there is one, becomes
        // the first entry.
        viewModel.selection.value?.let { onPicked(listOf(it)) }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Combinar PDFs", fontWeight = FontWeight.SemiBold) },
                navigationIcon = { IconButton(onClick = onBack) { MergeToolBackIcon() } },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding)
                .verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Spacer(Modifier.height(4.dp))
            // The third argument is true once two or more PDFs are listed. That is the same
            // minimum the merge button requires.
            StepCard(1, "Selecciona los PDFs", pdfs.size >= 2) {
                // A move takes the item out and reinserts it next door. With [A, B, C], moving up
                // at index 2 removes C and inserts it at 1, giving [A, C, B]. The count passed
                // along lets each row know where the list ends.
                pdfs.forEachIndexed { index, item ->
                    Surface(shape = RoundedCornerShape(10.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
                        PdfListItem(
                            item as PdfItem,
                            onDelete = { pdfs.removeAt(index) },
                            index = index,
                            onMoveUp = { pdfs.add(index - 1, pdfs.removeAt(index)) },
                            onMoveDown = { pdfs.add(index + 1, pdfs.removeAt(index)) },
                            count = pdfs.size,
                        ).Content()
                    }
                }
                // Added PDFs come back through onPicked, the same path as the first pick.
                OutlinedButton(
                    onClick = MimeTypePickerAction(launcher as ActivityResultLauncher<Any?>, 11),
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(10.dp),
                ) { Text("Añadir PDFs") }
            }
            StepCard(2, "Nombre del resultado", fileName.value.isNotBlank()) { MergeFileNameEditor(fileName)() }
            // The uris are taken in the list's current order, so reordering the list changes the
            // merge order. The disabled state during loading stops a second merge from starting
            // while one is running.
            Button(
                onClick = {
                    saveMessage.value = ""
                    viewModel.mergePdfs(pdfs.map { (it as PdfItem).uri }, context)
                },
                enabled = pdfs.size >= 2 && mergeResult.value !is ExportStateLoading,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF10B981)),
            ) { MergeButtonContent(pdfs, mergeResult)(this) }
            // Loading, a cleared result or any other state shows nothing in this spot.
            when (val s = mergeResult.value) {
                is SuccessResult -> {
                    // Dismissing the card clears the result, which also removes the save button
                    // because that button only exists in this branch.
                    ResultCard(s.message, true) { viewModel.clearToolResult() }
                    // The merged file sits in the app's cache until it is saved to Descargas.
                    s.uri?.let { merged ->
                        Button(
                            onClick = {
                                saving.value = true
                                DocumentActionLambda(context, merged, fileName, saveMessage, saving)()
                            },
                            enabled = !saving.value,
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(10.dp),
                        ) { SaveButtonContent() }
                    }
                }
                is ErrorResult -> ResultCard(s.message, false) { viewModel.clearToolResult() }
                else -> {}
            }
            // The save status stays visible even after the result card is dismissed, because it
            // lives in separate state.
            if (saveMessage.value.isNotEmpty()) {
                Text(saveMessage.value, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}
