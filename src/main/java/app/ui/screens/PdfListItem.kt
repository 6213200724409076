/*
 * Shows one PDF entry of an ordered list as a single row: a numbered badge, a PDF icon, the file
 * name, stacked move-up and move-down buttons, and a delete button. PdfListItem holds the entry,
 * its zero-based position, the list size and three callbacks, and Content draws the row from them.
 * The position and list size decide which move buttons are enabled. The callbacks only report
 * taps; the row never changes the list itself.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Keeps no state of its own, so a reorder is only shown once the caller builds the item again with
 * the new index.
 */
class PdfListItem(
    val item: PdfItem,
    val onDelete: () -> Unit,
    val index: Int,
    val onMoveUp: () -> Unit,
    val onMoveDown: () -> Unit,
    val count: Int,
) {
@Composable
fun Content() {
    Row(
        Modifier.fillMaxWidth().padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color(0xFF10B981).copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center
        ) {
            // The badge number is 1-based, so index 0 shows "1" and index 4 shows "5".
            Text(
                "${index + 1}",
                color = Color(0xFF10B981),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Icon(
            Icons.Default.PictureAsPdf,
            null,
            Modifier.size(18.dp),
            MaterialTheme.colorScheme.error.copy(alpha = 0.7f)
        )
        // weight(1f) gives the name whatever width is left after the fixed-size parts, so a long
        // name is cut with an ellipsis instead of pushing the buttons out of the row.
        Text(
            item.name,
            Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Column(verticalArrangement = Arrangement.Top) {
            // The first row (index 0) cannot move up.
            IconButton(onMoveUp, Modifier.size(24.dp), enabled = index > 0) {
                MoveUpArrowIcon(index)()
            }
            // The last row cannot move down: with count 3, index 2 fails 2 < 2. With count 1, both
            // buttons are disabled.
            IconButton(onMoveDown, Modifier.size(24.dp), enabled = index < count - 1) {
                MoveDownArrowIcon(index, count)()
            }
        }
        // Delete is always enabled, whatever the position.
        IconButton(onDelete, Modifier.size(28.dp)) {
            DeleteIcon()
        }
    }
}
}
