/*
 * Draws the fixed label "Activar" in small semibold text, meant to sit inside a row such as a
 * button's content.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object ActivateButtonLabel {

  @Composable
  operator fun invoke(scope: RowScope) {
    Text(
        text = "Activar",
        fontWeight = FontWeight.SemiBold,
        fontSize = 11.sp
    )
  }
}
