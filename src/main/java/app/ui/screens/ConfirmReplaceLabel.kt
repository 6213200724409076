package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Bold title of the replace-all confirmation dialog.
 */
@Composable
internal fun ConfirmReplaceLabel() {
    Text("Confirmar reemplazo", fontWeight = FontWeight.Bold)
}
