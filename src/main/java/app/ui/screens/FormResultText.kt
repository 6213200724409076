package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import model.ToolResult

@Composable
fun FormResultText(mode: Int, resultState: State<ToolResult>) {
    when (mode) {
        // Mode 0 shows fixed text. Other modes show the result's message, or nothing for any other
        // result type.
        0 -> Text(if (resultState.value is ToolResult.Success) "¡Formulario guardado!" else "Error")
        else -> Text(
            when (val s = resultState.value) {
                is ToolResult.Success -> s.message
                is ToolResult.Error -> s.message
                else -> ""
            }
        )
    }
}
