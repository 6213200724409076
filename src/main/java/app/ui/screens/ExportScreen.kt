/*
 * Lets the user pick one of a fixed list of export formats, choose a destination with the system's
 * create-document picker, and pass the format key and destination to the view model's export call.
 * The screen observes two flows from the view model: the export state and a saving flag. A
 * finished, non-loading state opens a result dialog whose title and body follow from that state,
 * and dismissing the dialog resets it. The chosen format lives in remembered state that the cards
 * write and the button and the picker callback read, so a format must be set before the picker
 * opens.
 */
package app.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.TableChart
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.result.ExportStateLoading
import app.result.OperationResult
import app.result.SuccessResult
import app.theme.AppTheme
import app.pdf2.PdfViewModel

@Composable
fun ExportScreen(vm: PdfViewModel, onDismiss: () -> Unit) {
    // Read during composition because the picker callback and the dialog body run outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // Each emission from the view model's flows triggers recomposition, so the dialog and the
    // button's enabled state follow them.
    val state by vm.exportState.collectAsState()
    val isSaving by vm.isSaving.collectAsState()

    // Stays null until a card is tapped; while null, the Export button is disabled and the picker
    // callback exports nothing.
    val selectedFormat = remember { mutableStateOf<ExportFormat?>(null) }
    // Holds the picker's latest result, which is null when the user cancels.
    val exportUri = remember { mutableStateOf<Uri?>(null) }
    // Shared between the dialog text and its confirm button
    val savingToDownloads = remember { mutableStateOf(false) }

    // Copied to a plain local because a delegated property cannot be smart cast. This lets
    // exportState pass as a non-null OperationResult below.
    val exportState = state
    // Null means nothing to report, and a loading state gets no dialog, so the dialog appears only
    // once an export has a result.
    if (exportState != null && exportState !is ExportStateLoading) {
        // The confirm button comes from an ExportButtonLambda that is built and invoked on the
        // spot. It shares savingToDownloads with ExportContent so that both read the same flag.
        AlertDialog(
            onDismissRequest = { vm.resetExportState() },
            confirmButton = { ExportButtonLambda(vm, exportState, onDismiss, savingToDownloads, 0)() },
            title = { ExportDialogTitle(exportState) },
            text = { ExportContent(exportState, savingToDownloads, context) }
        )
    }

    val saveLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.CreateDocument("*/*")) { uri ->
        exportUri.value = uri
        // The export runs only when both a destination and a selected format exist. It sends the
        // format's fmtKey, for example "docx", together with the chosen uri.
        uri?.let { dest ->
            selectedFormat.value?.let { fmt ->
                vm.exportCurrentAsFormat(context, fmt.fmtKey, dest)
            }
        }
    }

    // The Scaffold's padding is forwarded to the content so the cards start below the top bar.
    Scaffold(
        topBar = {
            Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 4.dp) { ExportScreenHeader(onDismiss) }
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        ExportFormatContent(padding, selectedFormat, isSaving, saveLauncher)
    }
}

/**
 * fmtKey goes to the view model, and ext is appended to the suggested file name. The remaining
 * fields style the card. As a data class, it compares by value, and the cards use that equality to
 * mark the selected entry.
 */
data class ExportFormat(
    val tint: Color,
    val icon: ImageVector,
    val fmtKey: String,
    val label: String,
    val ext: String,
    val desc: String
)

/**
 * The list order sets the on-screen order of the four cards.
 */
val exportFormats = listOf(
    ExportFormat(Color(0xFFE53935), Icons.Default.PictureAsPdf,
        "pdf", "PDF", ".pdf", "Guardar como PDF optimizado"),
    ExportFormat(Color(0xFF546E7A), Icons.Default.Description,
        "txt", "TXT", ".txt", "Texto plano sin formato"),
    ExportFormat(Color(0xFF1E88E5), Icons.Default.TextFields,
        "docx", "DOCX", ".docx", "Documento Word editable"),
    ExportFormat(Color(0xFF43A047), Icons.Default.TableChart,
        "xlsx", "XLSX", ".xlsx", "Hoja de cálculo Excel"),
)

/** Title of the export result dialog. */
@Composable
fun ExportDialogTitle(state: OperationResult) {
    /**
     * Any result other than SuccessResult is titled as an error.
     */
    Text(if (state is SuccessResult) "Listo" else "Error")
}

/** Header of the export screen: back and title. */
@Composable
fun ExportScreenHeader(onBack: () -> Unit) {
    // statusBarsPadding keeps the back button and title clear of the status bar.
    Row(
        Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Atrás") }
        Text("Exportar Documento", fontWeight = FontWeight.Bold, fontSize = 18.sp)
    }
}

/**
 * The format cards; a tap selects one, and the button asks where to save the document in it (the
 * picker's result starts the export).
 */
@Composable
fun ExportFormatContent(
    padding: PaddingValues,
    selectedFormat: MutableState<ExportFormat?>,
    isSaving: Boolean,
    saveLauncher: ManagedActivityResultLauncher<String, Uri?>,
) {
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each card replaces the selection with its own format. The card content gets a flag
        // telling whether it is the current one.
        exportFormats.forEach { format ->
            Card(
                onClick = { selectedFormat.value = format },
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            ) {
                ExportOptionCardContent(format, selectedFormat.value == format)()
            }
        }
        Spacer(Modifier.height(8.dp))
        // The selection is read once so that onClick and enabled see the same value within this
        // composition.
        val format = selectedFormat.value
        // Selecting XLSX, for example, suggests "documento.xlsx" in the picker. The button is
        // disabled with no format chosen or while a save is running.
        Button(
            onClick = { if (format != null) saveLauncher.launch("documento" + format.ext) },
            enabled = format != null && !isSaving,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor),
        ) { Text(if (isSaving) "Guardando..." else "Exportar") }
    }
}
