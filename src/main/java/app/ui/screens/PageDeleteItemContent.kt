/*
 * Renders one row of a page-deletion list: a checkbox, a PDF icon, the page label and, while
 * selected, a trailing delete marker. The row holds no state of its own. The selection flag and
 * the toggle callback come from the caller, so after a toggle the caller must rebuild the row with
 * the new flag before anything changes on screen.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

internal class PageDeleteItemContent(
    private val selected: Boolean,
    private val onToggle: Function0<Unit>,
    private val pageNumber: Int
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onCheckedChange ignores the new boolean and just calls onToggle, so the caller's own
            // selection decides what is shown next.
            Checkbox(
                checked = selected,
                onCheckedChange = { onToggle() },
                colors = CheckboxDefaults.colors(checkedColor = AppTheme.accentColor)
            )
            // When selected, the icon, label and checkbox turn to the theme accent colour;
            // unselected, they use the scheme's surface colours.
            Icon(
                imageVector = Icons.Default.PictureAsPdf,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (selected) AppTheme.accentColor else MaterialTheme.colorScheme.onSurfaceVariant
            )
            // pageNumber is printed unchanged; for example, 3 yields "Página 3".
            Text(
                text = "Página $pageNumber",
                color = if (selected) AppTheme.accentColor else MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontWeight = if(selected) FontWeight.SemiBold else FontWeight.Normal
            )
            if (selected) {
                // The weighted spacer takes all leftover width and pushes the delete icon to the
                // far end. It exists only while the row is selected, so unselected rows keep their
                // items packed to the left.
                Spacer(Modifier.weight(1f))
                Icon(
                    imageVector = Icons.Default.DeleteOutline,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = AppTheme.accentColor
                )
            }
        }
    }
}
