package app.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.pdf2.PdfViewModel

@Composable
fun InsertImageScreen(
    pdfUri: Uri,
    numPages: Int,
    vm: PdfViewModel,
    onDismiss: () -> Unit,
    initialUri: Uri? = null
) {
    val ctx = LocalContext.current
    // Remembered, so initialUri is read only on first composition; later changes to the argument
    // are ignored.
    val imgUriState = remember { mutableStateOf<Uri?>(initialUri) }
    val pageState = remember { mutableStateOf("1") }

    // Sizes and DPI stay strings so text fields can hold partial or empty input before parsing.
    val WPState = remember { mutableStateOf("72") }
    val HPState = remember { mutableStateOf("200") }
    val DPIState = remember { mutableStateOf("300") }
    val previewDPIState = remember { mutableStateOf("300") }

    val pickImageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument(),
        onResult = remember { { uri: Uri? -> imgUriState.value = uri } }
    )

    // Unparseable page text counts as 0 and fails. With numPages 0 the range becomes 1..1, so page
    // "1" still passes.
    val valid = imgUriState.value != null && (pageState.value.toIntOrNull() ?: 0) in 1..numPages.coerceAtLeast(1)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        InsertImageScreenStateProvider(
            onDismiss = onDismiss,
            valid = valid,
            numPages = numPages,
            vm = vm,
            ctx = ctx,
            pdfUri = pdfUri,
            imgUriState = imgUriState,
            pageState = pageState,
            WPState = WPState,
            HPState = HPState,
            DPIState = DPIState,
            previewDPIState = previewDPIState,
            pickImageLauncher = pickImageLauncher,
        )
    }
}
