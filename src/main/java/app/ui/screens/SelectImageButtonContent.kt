/*
 * Fills a row, such as a Button's content, with a small gallery icon, a gap and the label for
 * picking an image; as a RowScope extension it can only be called inside a row.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.SelectImageButtonContent() {
    // A null contentDescription marks the icon as decorative, since the label beside it already
    // names the action.
    Icon(
        imageVector = Icons.Default.AddPhotoAlternate,
        modifier = Modifier.size(16.dp),
        contentDescription = null
    )
    // Puts 6 dp between the 16 dp icon and the label.
    Spacer(modifier = Modifier.width(6.dp))
    Text("Seleccionar imagen de la galería")
}
