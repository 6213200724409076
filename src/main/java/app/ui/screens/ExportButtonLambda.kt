package app.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text
import app.result.OperationResult
import app.result.SuccessResult
import app.pdf2.PdfViewModel
import app.theme.AppTheme

// variant selects which screen's confirm button is rendered
class ExportButtonLambda(
    val viewModel: PdfViewModel,
    val result: OperationResult,
    val onAction: () -> Unit,
    val savingState: MutableState<Boolean>,
    val variant: Int,
) {
    @Composable
    operator fun invoke() {
        // Only variant 0 gets its own label and passes 0 to the click handler. Every other value
        // renders the editor label and passes 2.
        when (variant) {
            0 -> Button(
                onClick = ExportClickLambda(viewModel, result, onAction, savingState, 0),
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor),
                content = { Text("Aceptar") },
            )
            else -> Button(
                onClick = ExportClickLambda(viewModel, result, onAction, savingState, 2),
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor),
                content = { Text("Listo") },
            )
        }
    }
}

/**
 * Confirm of the export result: the result is cleared, and a success also closes the screen.
 * mode 0 clears the export state; any other mode the view model's result.
 */
class ExportClickLambda(
    private val viewModel: PdfViewModel,
    private val result: OperationResult,
    private val onAction: () -> Unit,
    private val savingState: MutableState<Boolean>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) viewModel.resetExportState() else viewModel.clearResult()
        if (result is SuccessResult) onAction()
    }
}
