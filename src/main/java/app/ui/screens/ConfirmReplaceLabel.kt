package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Fixed bold label; private, so visible only inside this file.
 */
@Composable
internal fun ConfirmReplaceLabel() {
    Text("Confirmar reemplazo", fontWeight = FontWeight.Bold)
}
