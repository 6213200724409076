/*
 * Draws a short label as 10sp semibold text in the caller's color, with 9dp horizontal and 3dp
 * vertical padding.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LabelText(text: String, color: Color) {
    // The padding sits inside the Text modifier, so any container measures the padded size.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 9.dp, vertical = 3.dp),
        color = color, fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold
    )
}
