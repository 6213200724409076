/*
 * Returns composable content for the form's action button. The button appears only while the UI
 * state is UiStateReady; otherwise nothing is rendered.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.pdf2.PdfViewModel
import app.state.UiState
import app.state.UiStateReady
import app.theme.AppTheme

/** Botón de acción del formulario; solo se muestra en el estado listo. */
fun FormFillActionButton(
    uiState: State<UiState>,
    viewModel: PdfViewModel,
    context: Context,
    onDone: () -> Unit,
): @Composable () -> Unit = {
    if (uiState.value is UiStateReady) {
        // A click hands saving to the view model along with the context and the onDone callback,
        // and FormFillButtonLabel supplies the label.
        Button(
            onClick = { viewModel.saveForm(context, onDone) },
            colors = ButtonDefaults.buttonColors(containerColor = AppTheme.accentColor),
            content = FormFillButtonLabel
        )
    }
}
