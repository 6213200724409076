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
import app.actions.ToolbarContentLambda
import app.pdf2.PdfViewModel

@Composable
fun ExportScreen(vm: PdfViewModel, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // A delegated `by` property cannot be smart-cast, so `state` is copied into a plain local
    // before the type checks below.
    val state by vm.exportState.collectAsState()
    val isSaving by vm.isSaving.collectAsState()

    // The launcher callback reads this when the picker returns. If it is still null then, the
    // chosen file gets no export.
    val selectedFormat = remember { mutableStateOf<ExportFormat?>(null) }
    val exportUri = remember { mutableStateOf<Uri?>(null) }
    // Shared between the dialog text and its confirm button
    val dialogOptionChecked = remember { mutableStateOf(false) }

    val exportState = state
    // Any non-null result except loading opens the dialog. Dismissing it calls resetExportState
    // instead of onDismiss, so the screen stays open.
    if (exportState != null && exportState !is ExportStateLoading) {
        AlertDialog(
            onDismissRequest = { vm.resetExportState() },
            confirmButton = { ExportButtonLambda(vm, exportState, onDismiss, dialogOptionChecked) },
            title = { ExportDialogTitle(exportState) },
            text = { ExportContent(exportState, dialogOptionChecked, context) }
        )
    }

    // The picker returns null when cancelled. That null is still stored in exportUri, but no
    // export starts.
    val saveLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.CreateDocument("*/*")) { uri ->
        exportUri.value = uri
        // Export runs only when both a destination and a selected format are present.
        uri?.let { dest ->
            selectedFormat.value?.let { fmt ->
                vm.exportCurrentAsFormat(context, fmt.fmtKey, dest)
            }
        }
    }

    Scaffold(
        topBar = {
            ToolbarContentLambda(title = "Exportar Documento", onBack = onDismiss)
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        ExportFormatContent(padding, selectedFormat, isSaving, saveLauncher)
    }
}

data class ExportFormat(
    val tint: Color,
    val icon: ImageVector,
    val fmtKey: String,
    val label: String,
    val ext: String,
    val desc: String
)

/**
 * fmtKey is what reaches exportCurrentAsFormat. label, ext and desc are only for display.
 */
val formats = listOf(
    ExportFormat(Color(0xFFE53935), Icons.Default.PictureAsPdf,
        "pdf", "PDF", ".pdf", "Guardar como PDF optimizado"),
    ExportFormat(Color(0xFF546E7A), Icons.Default.Description,
        "txt", "TXT", ".txt", "Texto plano sin formato"),
    ExportFormat(Color(0xFF1E88E5), Icons.Default.TextFields,
        "docx", "DOCX", ".docx", "Documento Word editable"),
    ExportFormat(Color(0xFF43A047), Icons.Default.TableChart,
        "xlsx", "XLSX", ".xlsx", "Hoja de cálculo Excel"),
)
