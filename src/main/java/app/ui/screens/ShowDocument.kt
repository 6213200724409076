/*
 * Viewer whose state is remembered per uri, so opening another document starts again at page 0,
 * zoom 1 and no pan. The states chain the work. The import effect fills selectedUri and the
 * conversion flags, a new selectedUri reloads the first page, and each pageIndex change renders
 * that page with the current zoom and pan. The header and the body read the same states, so paging
 * in the header drives rendering.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.DocumentFormat
import app.pdf2.PdfViewModel2
import kotlinx.coroutines.CoroutineScope

/**
 * Viewer of an opened document: its pages one at a time with zoom, the page counter and
 * navigation, and [onShare] in the header; [onBack] goes back. A DOCX or XLSX
 * is first turned into a PDF; a PDF or an image is shown as it is.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ShowDocument(
    uri: Uri,
    label: String,
    format: DocumentFormat,
    viewModel: PdfViewModel2,
    onBack: () -> Unit,
    onShare: () -> Unit,
) {
    val context = LocalContext.current
    val isLoading = viewModel.loadingState.collectAsState()
    val pageBitmap = viewModel.previewState.collectAsState()
    val pageCount = viewModel.pageCountState.collectAsState()
    // FileImportAction writes isConverting and conversionFailed. The body reads the first, and the
    // reason effect below reads the second.
    val isConverting = remember(uri) { mutableStateOf(false) }
    val conversionFailed = remember(uri) { mutableStateOf(false) }
    // The document the pages come from: the converted PDF for an Office document.
    val selectedUri = remember(uri) { mutableStateOf<Uri?>(null) }
    val pageIndex = remember(uri) { mutableStateOf(0) }
    val zoom = remember(uri) { mutableStateOf(1f) }
    val panX = remember(uri) { mutableStateOf(0f) }
    val panY = remember(uri) { mutableStateOf(0f) }
    val unavailableReason = remember(uri) { mutableStateOf("") }
    // Pinch and pan gestures reach ZoomPanCallback, which writes into zoom, panX and panY.
    val transformState = rememberTransformableState(ZoomPanCallback(zoom, panX, panY, 0))
    LaunchedEffect(uri) { FileImportAction(format, context, uri, isConverting, conversionFailed, selectedUri)() }
    // Keyed on the failure flag, so the text is recomputed when the flag flips. For example, a
    // failed DOCX gives the message naming DOCX, while before any failure the generic text is
    // shown.
    LaunchedEffect(conversionFailed.value) {
        unavailableReason.value = if (conversionFailed.value) "No se pudo convertir ${format.name} a PDF" else "Vista previa no disponible"
    }
    // Runs again whenever selectedUri changes, starting with the initial null. The cast lets the
    // job object serve as the effect's block.
    LaunchedEffect(selectedUri.value, block = LoadFirstPageJob(viewModel, selectedUri, pageIndex, null) as suspend CoroutineScope.() -> Unit)
    // Keyed only on pageIndex, so a change of zoom or pan alone does not restart this effect.
    LaunchedEffect(pageIndex.value, block = ViewerPageRenderCoroutine(viewModel, selectedUri, zoom, panX, panY, pageIndex, null) as suspend CoroutineScope.() -> Unit)
    Scaffold(topBar = { ViewerHeaderRow(onBack, onShare, label, format, pageCount, pageIndex)() }) { padding ->
        ViewerScreenContent(
            isLoading, isConverting, format, pageBitmap, label, unavailableReason, transformState, pageIndex,
            panX, panY, zoom, pageCount,
        )(padding)
    }
}

/** Card shown when a document has no page to show: its name and why. */
@Composable
fun PreviewUnavailableContent(title: String, reason: MutableState<String>) {
    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon has no description, so the title and the reason carry the meaning for screen
        // readers.
        Icon(Icons.Default.InsertDriveFile, null, Modifier.size(40.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(title, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        // Reading reason.value here recomposes the card whenever the effect in ShowDocument
        // rewrites the message.
        Text(reason.value, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
    }
}
