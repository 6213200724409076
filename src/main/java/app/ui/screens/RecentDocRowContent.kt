/*
 * Renders one entry of a recent-documents list as a clickable row. A tinted badge sits at the
 * start, the title and format name are stacked in the middle, and a faded chevron sits at the end.
 * A single format lookup picks both the badge icon and the color used for its tint and background.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Article
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Slideshow
import androidx.compose.material.icons.filled.TableChart
import androidx.compose.material3.Icon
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
import app.model.DocumentFormat
import app.model.DocumentItem
import app.theme.AppTheme

@Composable
fun RecentDocRow(doc: DocumentItem, onClick: () -> Unit) {
    // The clickable modifier comes before the padding, so the whole row, including its 10 dp
    // inset, reacts to taps. The spacedBy arrangement keeps 10 dp between the badge, the text
    // column and the chevron.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Picks an icon and a color as a pair. Images use the theme accent color, and any format
        // not listed here falls back to a generic file icon in a neutral color.
        val (icon, color) = when (doc.format) {
            DocumentFormat.PDF -> Icons.Default.PictureAsPdf to Color(0xFFE53935)
            DocumentFormat.WORD -> Icons.Default.Article to Color(0xFF1565C0)
            DocumentFormat.EXCEL -> Icons.Default.TableChart to Color(0xFF2E7D32)
            DocumentFormat.POWERPOINT -> Icons.Default.Slideshow to Color(0xFFE65100)
            DocumentFormat.IMAGE -> Icons.Default.Image to AppTheme.accentColor
            else -> Icons.Default.InsertDriveFile to Color(0xFF546E7A)
        }
        // The badge reuses the chosen color at 12% alpha as its background, so the badge and its
        // icon always share the same hue.
        Box(
            modifier = Modifier.size(34.dp).clip(RoundedCornerShape(7.dp))
                .background(color.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(icon, null, Modifier.size(18.dp), tint = color)
        }
        // A weight of 1f gives the text column all the width left over by the badge and chevron,
        // so a long title is cut to one line with an ellipsis instead of pushing the chevron off
        // the row.
        Column(Modifier.weight(1f)) {
            Text(
                doc.title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Shows the enum constant name as is, e.g. "PDF" or "POWERPOINT".
            Text(
                doc.format.name,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 10.sp
            )
        }
        Icon(
            Icons.Default.ChevronRight, null,
            Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
        )
    }
}
