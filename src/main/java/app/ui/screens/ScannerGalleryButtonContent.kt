/*
 * Supplies the icon-and-label content for the gallery selection button. It is an extension on
 * RowScope, so it is placed inside a Row-based content slot such as a button's, where its items
 * lay out horizontally.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object ScannerGalleryButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the label text beside it.
        Icon(imageVector = Icons.Default.PhotoLibrary, contentDescription = null, modifier = Modifier.size(20.dp))
        // Leaves an 8 dp gap between the 20 dp icon and the label.
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "Seleccionar de galería", fontWeight = FontWeight.SemiBold)
    }
}
