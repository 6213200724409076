/*
 * Defines the compress tool: a quality enum, a selectable option row and the screen that gathers a
 * PDF and a quality and starts compression. Picking a file, from the document picker or from the
 * home selection on first composition, records its uri, display name and size and calls
 * clearToolResult. The button hands the uri and quality states to CompressOrSaveOcrAction with
 * kind 0. The view model's toolResultState then drives the button and the result card.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.ActivityResultLauncher
import app.actions.ResetAction
import app.pdf2.PdfViewModel2
import app.result.ErrorResult
import app.result.ExportStateLoading
import app.result.SuccessResult
import app.theme.AppTheme

/**
 * Output quality of the compress tool. [quality] is the resolution images are brought to: at 96
 * or less CompressPdfCoroutine scales them down and re-encodes them as JPEG; above it only the
 * PDF's streams are recompressed.
 */
enum class CompressionQuality(val label: String, val description: String, val quality: Int) {
    /**
     * HIGH is the only option above 96, so only it leaves the images as they are.
     */
    HIGH("Alta calidad", "Sin pérdida: solo se recomprime el PDF", 150),
    /**
     * At exactly 96, MEDIUM still takes the image path; it is also the screen's default.
     */
    MEDIUM("Equilibrada", "Imágenes a 96 ppp", 96),
    LOW("Máxima compresión", "Imágenes a 72 ppp", 72),
}

/** One quality choice of the compress tool. */
@Composable
fun QualityOption(item: CompressionQuality, selected: Boolean, onClick: () -> Unit) {
    // The surface and its radio button share onClick, so tapping either selects the option.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        color = if (selected) AppTheme.seedColor.copy(alpha = 0.08f) else MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, if (selected) AppTheme.seedColor else MaterialTheme.colorScheme.outline),
    ) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = selected, onClick = onClick)
            Column {
                Text(item.label, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                Text(item.description, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/**
 * Quick tool "Comprimir": pick a PDF (the one picked on the home screen comes preselected), choose
 * the quality and compress; the result card gives the sizes before and after.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun CompressToolScreen(viewModel: PdfViewModel2, onBack: () -> Unit) {
    val context = LocalContext.current
    // Remembered states survive recomposition but not leaving the screen, so a return starts from
    // the home selection again.
    val fileUri = remember { mutableStateOf<Uri?>(null) }
    val fileName = remember { mutableStateOf("") }
    val fileSize = remember { mutableStateOf(0L) }
    val quality = remember { mutableStateOf(CompressionQuality.MEDIUM) }
    // Collected as Compose state, so every change of the tool result recomposes the button and the
    // card.
    val toolState = viewModel.toolResultState.collectAsState()
    // A null uri, as from a cancelled picker, changes nothing and keeps the previous file.
    val pick: (Uri?) -> Unit = { uri ->
        if (uri != null) {
            fileUri.value = uri
            // Keeps the part after the last '/', so a segment "x:Docs/informe.pdf" gives
            // "informe.pdf"; with no segment the name is "documento.pdf".
            fileName.value = uri.lastPathSegment?.substringAfterLast('/') ?: "documento.pdf"
            fileSize.value = sizeOf(context, uri)
            viewModel.clearToolResult()
        }
    }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), pick)
    // Runs once on first composition: the stale result is cleared, and the home selection, if any,
    // goes through pick as if chosen here.
    LaunchedEffect(Unit) {
        viewModel.clearToolResult()
        pick(viewModel.selection.value)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { CompressToolTitleLambda.INSTANCE() },
                navigationIcon = { IconButton(onClick = onBack, content = CompressToolBackIcon) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding)
                .verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Spacer(Modifier.height(4.dp))
            // Step 1 shows as done once a file is picked; step 2 never does.
            StepCard(1, "Selecciona un PDF", fileUri.value != null) {
                CompressFileCardContent(launcher as ActivityResultLauncher<Any?>, fileUri, fileName, fileSize)(this)
            }
            StepCard(2, "Elige la calidad", false) { CompressionQualityOptions(quality) }
            // fileUri and quality go in as the primary and secondary states with kind 0, the order
            // in which CompressOrSaveOcrAction casts them. The button stays disabled with no file
            // or while the tool result is ExportStateLoading, which keeps a second start out while
            // that state holds.
            Button(
                onClick = CompressOrSaveOcrAction(viewModel, context, fileUri, quality, 0),
                enabled = fileUri.value != null && toolState.value !is ExportStateLoading,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0EA5E9)),
            ) { with(CompressButtonContent(toolState)) { invoke() } }
            // Only a finished success or error shows a card; loading and null show nothing.
            when (val s = toolState.value) {
                is SuccessResult -> ResultCard(s.message, true, ResetAction(viewModel, fileUri as MutableState<Any?>, 4))
                is ErrorResult -> ResultCard(s.message, false, ResetAction(viewModel, fileUri as MutableState<Any?>, 5))
                else -> {}
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}


/** Size in bytes of the picked file; 0 when it can't be read, which hides the size. */
private fun sizeOf(context: Context, uri: Uri): Long = try {
    // use closes the descriptor right after statSize is read; a null descriptor gives 0 as well.
    context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: 0L
} catch (e: Exception) {
    0L
}
