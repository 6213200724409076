/*
 * Draws the body of one export-format choice as a row: a tinted icon tile, the format's label and
 * description, and a check mark when this option is selected. The caller fixes the format and the
 * selection flag at construction, and invoking the instance emits the row, so it must be called
 * from composable code.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import androidx.compose.foundation.layout.Box

class ExportOptionCardContent(
    val option: ExportFormat,
    val selected: Boolean
) {
    @Composable
    operator fun invoke() {
        Row(
            Modifier.padding(16.dp),
            Arrangement.spacedBy(16.dp),
            Alignment.CenterVertically
        ) {
            // The tile background is the format's tint at 15% alpha, so the icon drawn in full
            // tint stays readable on it.
            Surface(
                Modifier.size(48.dp),
                RoundedCornerShape(8.dp),
                color = option.tint.copy(0.15f)
            ) {
                Box(contentAlignment = Alignment.Center) { Icon(option.icon, null, tint = option.tint) }
            }
            // Weight 1 gives the text all width left after the 48 dp tile and the optional check
            // icon, pushing the check to the row's end.
            Column(Modifier.weight(1f)) {
                Text(
                    option.label,
                    fontWeight = FontWeight.Bold,
                    fontSize = 15.sp
                )
                Text(
                    option.desc,
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // Unselected cards emit nothing here, so the row ends after the text.
            if (selected) Icon(
                Icons.Default.CheckCircle,
                null,
                tint = AppTheme.seedColor
            )
        }
    }
}
