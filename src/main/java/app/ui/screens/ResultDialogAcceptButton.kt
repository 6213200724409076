/*
 * Builds the Aceptar button of a result dialog as an object called like a composable. Its click
 * passes the view model, the result and the caller's callback to ResetAndNotifyAction, in a mode
 * taken from the variant.
 */
package app.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import app.result.OperationResult
import app.theme.AppTheme
import app.pdf2.PdfViewModel

/**
 * Any variant other than 0 maps to mode 1, so 1 and every other value behave alike.
 */
internal class ResultDialogAcceptButton(
    private val viewModel: PdfViewModel,
    private val uiState: OperationResult,
    private val onClick: () -> Unit,
    private val variant: Int
) {
    @Suppress("UNUSED")
    @Composable
    operator fun invoke() {
        // Both variants show "Aceptar" in the seed color. Variant 0 only clears the result (mode 0
        // of ResetAndNotifyAction); every other value also resets the areas (mode 1).
        when (variant) {
            0 -> Button(onClick = ResetAndNotifyAction(viewModel, uiState, onClick, 0), colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor), content = { Text("Aceptar") })
            else -> Button(onClick = ResetAndNotifyAction(viewModel, uiState, onClick, 1), colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor), content = { Text("Aceptar") })
        }
    }
}
