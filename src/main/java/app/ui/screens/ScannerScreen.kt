/*
 * Lets the user pick images, has PdfViewModel turn them into a PDF, then asks for a name and
 * renames the new file. It observes the view model's result and loading flows. The visual-media
 * picker starts the conversion, while the document picker only records the chosen URIs for the
 * content composable. A success result puts its URI in pendingUri, which opens a rename dialog.
 * Its OK button renames the file, passes the final URI to onResult and then dismisses.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DocumentScanner
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.pdf.getFileUri
import app.pdf.sanitizeFileName
import app.pdf2.PdfViewModel
import app.result.SuccessResult
import java.io.File

@Composable
fun ScannerScreen(
    viewModel: PdfViewModel = viewModel(),
    onDismiss: () -> Unit,
    onResult: (Uri) -> Unit = {}
) {
    val context = LocalContext.current
    val uiState = viewModel.result.collectAsState()
    val loading = viewModel.loading.collectAsState()
    val selectedImages = remember { mutableStateOf<List<Uri>>(emptyList()) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Only stores the chosen documents and clears any error shown; no conversion starts here.
    val pickFiles = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments()
    ) { uris ->
        selectedImages.value = uris
        errorMessage.value = null
    }

    // An empty list, as when the picker is cancelled, is ignored.
    val importImages = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(),
        onResult = { uris ->
            if (uris.isNotEmpty()) viewModel.convertImagesToPdf(context, uris)
        }
    )

    val pendingUri = remember { mutableStateOf<Uri?>(null) }
    val newFileName = remember { mutableStateOf("") }

    // Runs again each time the result changes. Clearing it right after copying the URI into
    // pendingUri handles each success once, and from then on the dialog depends only on
    // pendingUri.
    LaunchedEffect(uiState.value) {
        when (uiState.value) {
            is SuccessResult -> {
                val uri = (uiState.value as? SuccessResult)?.uri
                if (uri!= null) {
                    viewModel.clearResult()
                    pendingUri.value = uri
                    // The generated name has no dot, so substringBeforeLast returns it whole as
                    // the default name in the text field.
                    newFileName.value = "converted_${System.currentTimeMillis()}".substringBeforeLast(".")
                }
            }
            else -> {}
        }
    }
    // OK renames first and passes the renamed URI, or the original one if the rename fails, to
    // onResult before calling onDismiss.
    if (pendingUri.value!= null) AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton({ onResult(renamedScan(context, pendingUri.value!!, newFileName.value)).also { onDismiss() } }) { Text("OK") } },
        dismissButton = { TextButton(onDismiss) { Text("Cancel") } },
        icon = { Icon(Icons.Default.DocumentScanner, null) },
        title = { Text("PDF Created") },
        text = { OutlinedTextField(newFileName.value, { newFileName.value = it }) }
    )

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        ScannerScreenContent(onDismiss,errorMessage,loading,uiState,pickFiles,importImages,selectedImages,viewModel,context)
    }
}

/** The scanned PDF (a file in the app's files folder) renamed to the name typed in the dialog. */
private fun renamedScan(context: Context, uri: Uri, name: String): Uri {
    // The typed name is passed through sanitizeFileName and given a ".pdf" extension inside
    // filesDir.
    val renamed = File(context.filesDir, sanitizeFileName(name) + ".pdf")
    // The URI's last path segment is taken as the name of a file directly in filesDir. If renameTo
    // returns false, the original URI is returned so the caller still gets the created PDF.
    return if (File(context.filesDir, uri.lastPathSegment!!).renameTo(renamed)) getFileUri(context, renamed) else uri
}
