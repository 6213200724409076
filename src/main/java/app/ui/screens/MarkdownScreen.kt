/*
 * Keeps the Markdown editor's state in one place: the source text, the preview and menu flags, the
 * chosen export format and the file name. All of it is remembered here and handed to the top bar,
 * the content and the export dialog. A non-null exportFormat opens an AlertDialog whose confirm
 * button is MarkdownActionButton, and both cancel and outside dismissal set the format back to
 * null.
 */
package app.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.activity.result.ActivityResultLauncher
import io.noties.markwon.Markwon

/**
 * Markdown editor: edit or preview (Markwon) the text, open a text file, export it as .md, .pdf or
 * .html to Descargas under the name asked in a dialog; a snackbar tells where it went.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MarkdownScreen(onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val markwon = remember { Markwon.create(context) }
    // preview and menuExpanded hold false, typed as Any?; preview is cast to MutableState<Boolean>
    // for the content, an unchecked cast that the @Suppress covers.
    val preview = remember { mutableStateOf<Any?>(false) }
    val menuExpanded = remember { mutableStateOf<Any?>(false) }
    // The format the menu picked ("md", "pdf" or "html"); set, it opens the file-name dialog.
    val exportFormat = remember { mutableStateOf<Any?>(null) }
    val source = remember { mutableStateOf("") }
    // The name starts as "documento" and keeps the last value typed, since the state outlives each
    // dialog.
    val fileName = remember { mutableStateOf("documento") }
    // The text file's content replaces the editor's.
    val openLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            // The file is read whole into memory and decoded as UTF-8; a null stream leaves the
            // text as it was.
            context.contentResolver.openInputStream(uri)?.use { source.value = it.readBytes().toString(Charsets.UTF_8) }
        }
    }

    Scaffold(
        topBar = { MarkdownScaffoldContent(onNavigateBack, preview, menuExpanded, openLauncher as ActivityResultLauncher<Any?>, exportFormat)() },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        MarkdownScreenContent(preview as MutableState<Boolean>, markwon, source)(padding)
    }

    // The cast is made again on every recomposition, and the dialog shows only while the state
    // holds a String.
    val format = exportFormat.value as String?
    if (format != null) {
        AlertDialog(
            onDismissRequest = { exportFormat.value = null },
            confirmButton = { MarkdownActionButton(format, context, scope, fileName, source, exportFormat as MutableState<String?>, snackbarHostState, format) },
            dismissButton = { TextButton(onClick = { exportFormat.value = null }) { Text("Cancelar") } },
            title = { Text("Exportar como .$format") },
            text = { SaveFieldContent(fileName, format)() },
        )
    }
}
