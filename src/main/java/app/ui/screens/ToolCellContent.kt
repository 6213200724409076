/*
 * Renders one tool tile: the tool's icon inside a rounded, lightly tinted square, with the tool's
 * label beneath it. When locked is true, the icon and its background turn gray and a small lock
 * badge sits over the square's top-end corner. The tile is built from a ToolDef and the locked
 * flag, then drawn by invoking the instance from a composable.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape

class ToolCellContent(
    private val tool: ToolDef,
    private val locked: Boolean
) {
    @Composable
    operator fun invoke() {
        // This one tint colors both the icon and the square's background at 13% alpha, so locking
        // grays out the whole square.
        val iconTint = if (locked) Color.Gray else tool.color

        Column(
            Modifier
                .padding(start = 4.dp, top = 14.dp, end = 4.dp, bottom = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The 38dp square centers the 20dp icon, which leaves 9dp on each side. The lock badge
            // is drawn after the icon, so it appears on top of it.
            Box(
                Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(iconTint.copy(alpha = 0.13f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    tool.icon,
                    null,
                    Modifier.size(20.dp),
                    tint = iconTint
                )
                if (locked) {
                    Icon(
                        Icons.Default.Lock,
                        null,
                        Modifier
                            .size(13.dp)
                            .align(Alignment.TopEnd),
                        tint = Color(0xFF757575)
                    )
                }
            }
            Spacer(Modifier.height(5.dp))
            // With maxLines at 2, a long label wraps onto a second line and anything beyond that
            // is clipped. The 9.5sp text with a 12sp line height keeps both lines compact.
            Text(
                tool.label,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                maxLines = 2,
                fontSize = 9.5.sp,
                lineHeight = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
