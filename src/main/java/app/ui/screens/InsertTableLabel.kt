/*
 * Renders the bold heading "Insertar tabla" as a single Text.
 */
package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object InsertTableLabel {
    @Composable
    operator fun invoke() {
        Text("Insertar tabla", fontWeight = FontWeight.Bold)
    }
}
