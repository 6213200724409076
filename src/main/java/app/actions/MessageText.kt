/*
 * Draws one line of activation-status text at 13 sp in the colour the caller gives.
 */
package app.actions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** Status line of an activation attempt. */
@Composable
internal fun MessageText(text: String, color: Color) {
    Text(text, color = color, fontSize = 13.sp)
}
