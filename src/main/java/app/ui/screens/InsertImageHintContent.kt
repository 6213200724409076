/*
 * Shows a fixed hint row with an info icon next to explanatory text about PDF page coordinates.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Hint text and icon for the insert image screen: where a position in PDF points lands. */
@Composable
fun InsertImageHintContent() {
    Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Icon(
            Icons.Default.Info,
            null,
            Modifier.size(16.dp).padding(top = 2.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Text(
            "Una página A4 mide 595 × 842 puntos. Ejemplo: X=72, Y=400 coloca la imagen a ~2.5 cm de los bordes.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp
        )
    }
}
