/*
 * Runs the OCR quick tool. The picked uri, its display name, the extracted text and a copied flag
 * live in remembered state, and the view model's toolResultState carries progress and output.
 * Every new pick resets the text, the copied flag and the tool result, whether it comes from the
 * document picker or from the home-screen selection on entry. A SuccessResult's message becomes
 * the extracted text. OcrToolContent lays out the steps with all of this state plus the clipboard
 * manager.
 */
package app.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.ActivityResultLauncher
import app.pdf2.PdfViewModel2
import app.result.SuccessResult
import app.theme.AppTheme

/**
 * Quick tool "OCR": pick an image or a PDF (the PDF picked on the home screen comes preselected),
 * extract its text on the device, then copy it or save it as .txt or as a PDF.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun OcrToolScreen(viewModel: PdfViewModel2, onBack: () -> Unit) {
    val context = LocalContext.current
    val pickedUri = remember { mutableStateOf<Uri?>(null) }
    // The picked file's name: shown in the first step and used to name the saved files.
    val fileName = remember { mutableStateOf("") }
    val extractedText = remember { mutableStateOf("") }
    val copied = remember { mutableStateOf(false) }
    val toolResult = viewModel.toolResultState.collectAsState()
    // A null uri is ignored, which covers a cancelled picker and an empty home selection, so the
    // current pick stays.
    val pick: (Uri?) -> Unit = { uri ->
        if (uri != null) {
            pickedUri.value = uri
            // Only the text after the last slash is kept: a segment of docs/scan.png gives
            // scan.png, and a segment with no slash is used whole. A null segment falls back to
            // "imagen".
            fileName.value = uri.lastPathSegment?.substringAfterLast('/') ?: "imagen"
            extractedText.value = ""
            copied.value = false
            // Clearing the result here stops the previous file's text or error from showing for
            // the new file.
            viewModel.clearToolResult()
        }
    }
    // The launcher is cast to ActivityResultLauncher<Any?> so the shared picker actions can launch
    // it.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), pick)
    // Runs once on entry: it clears any earlier result, then offers the home selection to pick.
    // Pick's null check leaves the picker empty when nothing was selected.
    LaunchedEffect(Unit) {
        viewModel.clearToolResult()
        pick(viewModel.selection.value)
    }
    // The recognised text arrives as the message of a SuccessResult.
    LaunchedEffect(toolResult.value) {
        (toolResult.value as? SuccessResult)?.let { extractedText.value = it.message }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { OcrTitleText() },
                navigationIcon = { IconButton(onClick = onBack) { BackIconContent() } },
            )
        },
    ) { padding ->
        OcrToolContent(
            padding, pickedUri, launcher as ActivityResultLauncher<Any?>, fileName, toolResult, viewModel, context,
            extractedText, LocalClipboardManager.current, copied,
        )
    }
}

/** First step of the OCR tool: the button that picks an image or PDF, then its name with "Cambiar". */
@Composable
fun OcrSourcePicker(selectedUri: MutableState<Uri?>, launcher: ActivityResultLauncher<Any?>, fileName: MutableState<String>) {
    // The pick button shows until a uri is set. After that, the file row replaces it.
    if (selectedUri.value == null) {
        OutlinedButton(
            onClick = MimeTypePickerAction(launcher, 7),
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
        ) { ChooseFileLabel(this) }
    } else {
        Row(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp))
                .background(AppTheme.accentColor.copy(alpha = 0.07f)).padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Default.Image, null, Modifier.size(20.dp), tint = AppTheme.accentColor)
            // The weight gives the name all the spare width, which keeps "Cambiar" at the row's
            // end.
            Text(fileName.value, Modifier.weight(1f), fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurface)
            // "Cambiar" relaunches the same launcher. Its result goes through pick, which resets
            // the text and the result.
            TextButton(onClick = MimeTypePickerAction(launcher, 8)) { Text("Cambiar") }
        }
    }
}
