/*
 * Renders one EditorTool as a compact icon-and-label row, styled by whether it is selected, and
 * can be passed wherever a composable content lambda is expected. The selection flag is fixed when
 * the object is built, so showing a changed selection needs a new instance.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class IconTextRow(private val item: EditorTool, private val selected: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // One tint is shared by the icon and the text, so both switch together between white
            // and the theme's onSurfaceVariant.
            val tint = if (selected) Color.White else MaterialTheme.colorScheme.onSurfaceVariant
            Icon(item.icon, null, Modifier.size(14.dp), tint)
            // Selection also raises the label weight to SemiBold.
            Text(item.label, fontSize = 11.sp, color = tint, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
        }
    }
}
