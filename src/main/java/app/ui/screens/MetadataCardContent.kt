/*
 * Renders the summary block for a loaded PDF. It shows a large icon in the theme seed color next
 * to a column with the page count, the formatted file size and, only for encrypted documents, a
 * lock badge. Every value is read from the given DocumentInfo on each recomposition, so the block
 * keeps no state of its own.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PictureAsPdf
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
import app.model.DocumentInfo
import app.pdf.formatFileSize
import app.theme.AppTheme

@Composable
fun ColumnScope.MetadataCardContent(document: DocumentInfo) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services, and
        // the texts beside it carry the information.
        Icon(
            imageVector = Icons.Default.PictureAsPdf,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = AppTheme.seedColor
        )
        Column(verticalArrangement = Arrangement.Top) {
            // The plural form is fixed, so a one-page document reads "1 página(s)".
            Text("${document.pageCount} página(s)", fontWeight = FontWeight.Bold, fontSize = 16.sp)
            Text(formatFileSize(document.fileSize), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            // The lock row is emitted only when encrypted is true, and otherwise the column ends
            // after the size line. The lock icon and its label share one hardcoded color.
            if (document.encrypted) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Lock,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Color(0xFF8E24AA)
                    )
                    Text("Cifrado (AES)", color = Color(0xFF8E24AA), fontSize = 12.sp)
                }
            }
        }
    }
}
