/*
 * Lays out the scanner screen's body from launchers and states created by its caller. It shows a
 * header with a back button, a progress bar while loading, an icon, and three buttons that start
 * the camera, the photo picker or the file picker. Below them come any error message and, once
 * images are chosen, a row that turns them into a PDF. Only the camera launcher is registered
 * here, so the two pickers' results are handled where those launchers were created.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pdf2.PdfViewModel
import app.result.ErrorResult
import app.result.OperationResult
import app.theme.AppTheme

/**
 * The scanner's body: take a photo (one-page PDF), pick gallery images (a page each) or image
 * files, which then become a PDF through the selected-images row.
 */
@Composable
fun ScannerScreenContent(
    onDismiss: () -> Unit,
    errorMessage: MutableState<String?>,
    loading: State<Boolean>,
    uiState: State<OperationResult?>,
    pickFiles: ManagedActivityResultLauncher<Array<String>, List<Uri>>,
    importImages: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    selectedImages: MutableState<List<Uri>>,
    viewModel: PdfViewModel,
    context: Context
) {
    // The camera's preview Bitmap goes to scanToPdfTask; a cancelled photo gives null and is ignored.
    val takePhoto = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview(), ScanPhotoOrMergePdfsCallback(0, viewModel, context))
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth().statusBarsPadding().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onDismiss) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Volver") }
            Text("Escáner", fontWeight = FontWeight.Bold, fontSize = 18.sp)
        }
        // The bar is indeterminate and shows only while the view model's loading flag is true.
        // While shown it pushes everything below it down.
        if (loading.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        ScannerIconComposable()
        Column(Modifier.padding(horizontal = 24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // TakePicturePreview takes no input, so the launch passes null. The resulting Bitmap
            // or null reaches ScanPhotoOrMergePdfsCallback in mode 0.
            Button(
                onClick = { takePhoto.launch(null) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor),
            ) { with(TakePhotoButtonLambda) { invoke() } }
            // ImageOnly limits the system photo picker to images. The launcher returns a list of
            // Uris, so several images can come back at once.
            OutlinedButton(
                onClick = { importImages.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                modifier = Modifier.fillMaxWidth(),
            ) { with(ScannerGalleryButtonContent) { invoke() } }
            OutlinedButton(onClick = { pickFiles.launch(arrayOf("image/*")) }, modifier = Modifier.fillMaxWidth()) {
                SelectImagesButtonContent(this)
            }
            // An ErrorResult from the view model takes precedence over the local errorMessage. A
            // success or null result falls back to errorMessage, and when both are absent no text
            // is drawn.
            val error = (uiState.value as? ErrorResult)?.message ?: errorMessage.value
            if (error != null) Text(error, color = MaterialTheme.colorScheme.error, fontSize = 13.sp)
        }
        // The row appears only while the selection is non-empty, and emptying the list removes it
        // on the next recomposition.
        if (selectedImages.value.isNotEmpty()) SelectedImagesRow(selectedImages, viewModel, context)
    }
}
