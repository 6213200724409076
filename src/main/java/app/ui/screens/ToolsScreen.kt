/*
 * Keeps the tools tab's state as remembered MutableState values and hands the same instances to
 * helper objects such as ToolsScreenContent, ToolResultHandler, FilePickerCallback and
 * ToolRequestRouteCoroutine, which write to them. Setting a boolean flag shows or hides the
 * matching dialog on the next recomposition. A picked tool stores a handler in activeTask or
 * mergeHandler and launches a picker, whose result goes to that handler. Loading the document
 * makes the view model emit a new pageCountLoads value, and the effect keyed on it turns the
 * pending flags into activeScreen or the split dialog.
 */
package app.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.activity.result.ActivityResultLauncher
import app.pdf2.PdfViewModel
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.CoroutineScope

/**
 * The tools tab: the tools by group, the dialogs of the tools that work in place (rotate, split,
 * password, the detail of a tool and the result of the last operation) and, while a route is set,
 * that tool's full screen instead of the list. allowAll false locks the tools outside
 * FreeTools.ids; picking one of them calls onLocked (the licence dialog).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun ToolsScreen(onBack: () -> Unit, allowAll: Boolean, onLocked: () -> Unit, viewModel: PdfViewModel) {
    val context = LocalContext.current
    // Null shows the list; any route makes the function draw only that screen and return before
    // the Scaffold and dialogs.
    val activeScreen = remember { mutableStateOf<PdfAction?>(null) }
    val selectedImage = remember { mutableStateOf<Uri?>(null) }
    // Held as Any? and cast to ToolDef? below; a non-null value opens the tool detail dialog, and
    // dismissing it sets it back to null.
    val selectedTool = remember { mutableStateOf<Any?>(null) }
    // mergeHandler and activeTask hold the handler a picker result goes to; insertImageLauncher
    // shows activeTask holding a function that takes the picked Uri.
    val mergeHandler = remember { mutableStateOf<Any?>(null) }
    val activeTask = remember { mutableStateOf<Any?>(null) }
    // One instance is shared by the tool handlers, the route coroutine and the confirm callbacks
    // of the rotate, split and password dialogs.
    val pickedUri = remember { mutableStateOf<Uri?>(null) }
    // True composes the rotate dialog below; dismissing it or pressing Cancelar sets it back to
    // false.
    val rotateEnabled = remember { mutableStateOf(false) }
    val splitPages = remember { mutableStateOf(1) }
    val splitEnabled = remember { mutableStateOf(false) }
    // The value "both" shows the protect and unlock chips; any other value hides them.
    val passwordScope = remember { mutableStateOf("both") }
    val passwordEnabled = remember { mutableStateOf(false) }
    // These flags draw nothing in this function; ToolRequestRouteCoroutine receives all of them,
    // and all but insertImageEnabled also go to ToolResultHandler and ToolsScreenContent.
    val signEnabled = remember { mutableStateOf(false) }
    val addTextEnabled = remember { mutableStateOf(false) }
    val annotateEnabled = remember { mutableStateOf(false) }
    val insertImageEnabled = remember { mutableStateOf(false) }
    val organizeEnabled = remember { mutableStateOf(false) }
    val redactEnabled = remember { mutableStateOf(false) }
    val translateEnabled = remember { mutableStateOf(false) }
    // The split dialog opens once the page count of the picked PDF is known; its end page starts
    // at that count.
    val splitDialog = remember { mutableStateOf(false) }
    val splitEnd = remember { mutableStateOf(1) }

    // The picked PDF goes to the handler the selected tool stored; the picked PDFs of "merge" to
    // the merge handler.
    val pdfLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), TextFilterCallbacks(activeTask, 5))
    val mergeLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments(), TextFilterCallbacks(mergeHandler, 4))
    // "insertimg" picks the image first, then the PDF it goes into; the editor opens on that PDF
    // with the image preselected.
    val insertImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { image ->
        if (image != null) {
            selectedImage.value = image
            // The lambda runs later with the PDF that pdfLauncher returns: it hands the PDF to the
            // insertimg handler, sets insertImageEnabled and loads the document, whose page-count
            // load then drives the route effect. ToolItem.entries.first throws if no entry has the
            // id insertimg.
            activeTask.value = { pdf: Uri ->
                ToolResultHandler(ToolItem.entries.first { it.id == "insertimg" }, viewModel, context, pickedUri, rotateEnabled, splitPages, splitEnabled, passwordScope, passwordEnabled, signEnabled, activeScreen, addTextEnabled, annotateEnabled, organizeEnabled, redactEnabled, translateEnabled)(pdf)
                insertImageEnabled.value = true
                viewModel.loadDocument(context, pdf)
            }
            pdfLauncher.launch(arrayOf("application/pdf"))
        }
    }

    // Each page count the view model loads turns the pending tool flag into its route (or the
    // split dialog).
    val loads = viewModel.pageCountLoads.collectAsState()
    val pageCount = viewModel.pageCount.collectAsState()
    // Keyed on loads.value rather than on pageCount, so a new load that yields the same page count
    // still restarts the effect. The cast gives the block the type LaunchedEffect expects, which
    // is why the function suppresses unchecked casts.
    LaunchedEffect(loads.value, block = ToolRequestRouteCoroutine(loads, pageCount, splitEnd, splitEnabled, splitDialog, addTextEnabled, pickedUri, activeScreen, annotateEnabled, insertImageEnabled, organizeEnabled, redactEnabled, translateEnabled, signEnabled, null) as suspend CoroutineScope.() -> Unit)

    val route = activeScreen.value
    if (route != null) {
        // Returning here skips the Scaffold, every dialog and ToolResultDialog, and drops the
        // remembered text of any dialog that was open.
        ScreenContentLambda(route, viewModel, activeScreen, selectedImage)()
        return
    }

    val loading = viewModel.loading.collectAsState()
    Scaffold(
        topBar = {
            Column {
                TopAppBar(
                    title = { Text("Herramientas PDF") },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
                )
                // The bar exists only while loading is true, so it takes no space otherwise.
                if (loading.value) LinearProgressIndicator(Modifier.fillMaxWidth())
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        ToolsScreenContent(
            padding, allowAll, selectedTool, onLocked, mergeLauncher as ActivityResultLauncher<Any?>, insertImageLauncher as ActivityResultLauncher<Any?>,
            pdfLauncher as ActivityResultLauncher<Any?>, activeScreen, viewModel, context, mergeHandler, pickedUri, rotateEnabled, splitPages,
            splitEnabled, passwordScope, passwordEnabled, signEnabled, addTextEnabled, annotateEnabled, organizeEnabled,
            redactEnabled, translateEnabled, activeTask, remember { mutableStateOf(true) },
        )
    }

    (selectedTool.value as ToolDef?)?.let { tool ->
        AlertDialog(
            onDismissRequest = { selectedTool.value = null },
            confirmButton = { ActionButtonContent(tool, selectedTool, 2) },
            icon = { ToolCellContent(tool, !allowAll && tool.id !in FreeTools.ids)() },
            title = { Text(tool.label) },
            text = { ToolDetailDialogText(tool, tool.id in FreeTools.ids).Content() },
        )
    }

    if (rotateEnabled.value) {
        // Remembered inside the if, so the angle returns to 90 each time the dialog opens.
        val angle = remember { mutableStateOf(90) }
        AlertDialog(
            onDismissRequest = { rotateEnabled.value = false },
            confirmButton = { ActionButtonContent(FilePickerCallback(rotateEnabled, pickedUri, viewModel, context, 1), angle, 1) },
            dismissButton = { TextButton(onClick = { rotateEnabled.value = false }) { Text("Cancelar") } },
            title = { Text("Rotar") },
            text = { RotateDialogContent(angle) },
        )
    }

    if (splitDialog.value) {
        // Both texts are seeded only when the dialog enters composition; later changes to
        // splitPages or splitEnd do not replace what the user typed.
        val startText = remember { mutableStateOf(splitPages.value.toString()) }
        val endText = remember { mutableStateOf(splitEnd.value.toString()) }
        // Empty or non-numeric text becomes 0 and fails the range check: with 10 pages, "3" to "7"
        // is valid, while "0" to "5" and "3" to "12" are not.
        val start = startText.value.toIntOrNull() ?: 0
        val end = endText.value.toIntOrNull() ?: 0
        // A range is valid inside the document's pages, start first.
        val hasRange = start >= 1 && end >= start && end <= pageCount.value
        AlertDialog(
            onDismissRequest = { splitDialog.value = false },
            confirmButton = { SplitDialogLambda(0, hasRange, SplitDialogConfirmAction(context, splitDialog, pickedUri, viewModel), start, end).invoke() },
            dismissButton = { TextButton(onClick = { splitDialog.value = false }) { Text("Cancelar") } },
            title = { Text("Dividir") },
            text = SplitDialogContent(pageCount.value, start, end, hasRange, startText, endText),
        )
    }

    if (passwordEnabled.value) {
        // The password and both toggles are remembered inside the if, so each opening starts
        // empty, in protect mode and masked.
        val password = remember { mutableStateOf("") }
        val decryptMode = remember { mutableStateOf(false) }
        val visible = remember { mutableStateOf(false) }
        AlertDialog(
            onDismissRequest = { passwordEnabled.value = false },
            confirmButton = PasswordConfirmButton(
                FilePickerCallback(passwordEnabled, pickedUri, viewModel, context, 2),
                FilePickerCallback(passwordEnabled, pickedUri, viewModel, context, 3),
                password, decryptMode,
            ),
            dismissButton = { TextButton(onClick = { passwordEnabled.value = false }) { Text("Cancelar") } },
            title = { Text("Contraseña") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // "both" offers protecting and unlocking; the chips pick the mode.
                    if (passwordScope.value == "both") {
                        // For any other scope decryptMode keeps its initial false, since only
                        // these chips change it.
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            FilterChip(selected = !decryptMode.value, onClick = { decryptMode.value = false }, label = { Text("Proteger") })
                            FilterChip(selected = decryptMode.value, onClick = { decryptMode.value = true }, label = { Text("Desbloquear") })
                        }
                    }
                    OutlinedTextField(
                        value = password.value,
                        onValueChange = { password.value = it },
                        label = { Text("Contraseña") },
                        singleLine = true,
                        visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        trailingIcon = { IconButton(onClick = { visible.value = !visible.value }) { PasswordVisibilityIcon(visible)() } },
                    )
                }
            },
        )
    }

    // Reached only while the list is shown, since a set route returns earlier.
    ToolResultDialog(viewModel)
}

/** The last operation's result: its message, save to Downloads, open and share. */
@Composable
internal fun ToolResultDialog(viewModel: PdfViewModel) {
    val context = LocalContext.current
    val state = viewModel.result.collectAsState()
    val result = state.value
    // Any other result value composes no dialog and drops saving, which starts false again with
    // the next shown result.
    if (result is SuccessResult || result is ErrorResult) {
        val saving = remember { mutableStateOf(false) }
        AlertDialog(
            onDismissRequest = { ResultDialogDismissAction(viewModel, 1)() },
            confirmButton = { TextButton(onClick = { ResultDialogDismissAction(viewModel, 1)() }) { Text("Aceptar") } },
            dismissButton = {
                if ((result as? SuccessResult)?.uri != null) {
                    TextButton(onClick = { viewModel.shareResult(context) }) { Text("Compartir") }
                }
            },
            icon = { StatusIconContent(state)() },
            title = { Text(if (result is SuccessResult) "Listo" else "Error") },
            text = { ExportContent(result, saving, context) },
        )
    }
}
