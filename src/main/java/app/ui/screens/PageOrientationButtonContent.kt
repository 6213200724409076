/*
 * Fills a row with an orientation icon, a 6 dp gap and a label; landscape picks the icon and bold
 * picks the label's weight.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.StayCurrentLandscape
import androidx.compose.material.icons.filled.StayCurrentPortrait
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.PageOrientationButtonContent(label: String, landscape: Boolean, bold: Boolean) {
    // When landscape is true this shows the landscape phone icon, otherwise the portrait one; both
    // are 18 dp and have no content description.
    Icon(
        if (landscape) Icons.Default.StayCurrentLandscape else Icons.Default.StayCurrentPortrait,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    Spacer(Modifier.width(6.dp))
    // Only the weight changes with bold, and the label text is shown exactly as given.
    Text(
        label,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
    )
}
