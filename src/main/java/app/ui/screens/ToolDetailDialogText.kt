/*
 * Holds a tool and whether it is free. Its Content composable stacks them 10 dp apart: a row of
 * two tinted badges, then the tool's description, then a fixed hint that is the same for every
 * tool. The badge texts come from ToolDescriptionText and LicenseBadge; this class only picks
 * their background tints.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/**
 * Shows a tool's description badge, a license badge, the full description and a usage hint.
 */
internal class ToolDetailDialogText(
    private val tool: ToolDef,
    private val isFree: Boolean
) {
    @Composable
    fun Content() {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // The badges sit side by side 8 dp apart, centred vertically so badges of different
            // heights line up.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Tint is the tool's own color at 12% alpha, so the badge stays light whatever
                // that color is.
                Surface(shape = RoundedCornerShape(6.dp), color = tool.color.copy(0.12f)) {
                    ToolDescriptionText(tool)
                }
                // Green for a free tool, otherwise the theme seed color, both at the same 12% alpha.
                Surface(shape = RoundedCornerShape(6.dp),
                    color = (if (isFree) Color(0xFF43A047) else AppTheme.seedColor).copy(0.12f)) {
                    LicenseBadge(isFree)
                }
            }
            // The description has no line limit, so a long description makes the column taller
            // rather than being cut off.
            Text(
                text = tool.description,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 13.5.sp, lineHeight = 19.sp
            )
            // The hint uses onSurfaceVariant at 11 sp, smaller and lower in contrast than the
            // description above it.
            Text(
                text = "Toca la herramienta para usarla.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp
            )
        }
    }
}
