package app.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.forms.FormState
import app.pdf2.PdfViewModel
import app.theme.AppTheme

// variant selects which screen's confirm button is rendered
class ExportButtonLambda(
    val viewModel: PdfViewModel,
    val formState: FormState,
    val onAction: () -> Unit,
    val state: MutableState<Boolean>,
    val variant: Int,
) {
    @Composable
    operator fun invoke() {
        // Only variant 0 gets its own label and passes 0 to the click handler. Every other value
        // renders the editor label and passes 2.
        when (variant) {
            0 -> Button(
                onClick = ExportClickLambda(viewModel, formState, onAction, state, 0),
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor),
                content = SheetLambdas.SetNumberFormatLambda,
            )
            else -> Button(
                onClick = ExportClickLambda(viewModel, formState, onAction, state, 2),
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor),
                content = ScreenComposables.editorButtonLabel,
            )
        }
    }
}
