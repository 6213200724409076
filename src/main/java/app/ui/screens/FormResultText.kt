/*
 * Shows the outcome of a form save as one Text, choosing between fixed wording and the result's
 * own message by mode.
 */
package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.result.ErrorResult
import app.result.OperationResult
import app.result.SuccessResult

@Composable
fun FormResultText(mode: Int, resultState: State<OperationResult?>) {
    when (mode) {
        // Only SuccessResult is checked, so a null result in mode 0 also shows "Error".
        0 -> Text(if (resultState.value is SuccessResult) "¡Formulario guardado!" else "Error")
        else -> Text(
            when (val s = resultState.value) {
                is SuccessResult -> s.message
                is ErrorResult -> s.message
                else -> ""
            }
        )
    }
}
