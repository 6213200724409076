/*
 * Draws a one-row hint that explains the page coordinate system: a small primary-tinted info icon
 * followed by muted 11 sp text. The class holds no state, so callers reuse the single companion
 * instance as an argument-free composable.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

class RedactHintTextLambda {
    companion object {
        val INSTANCE = RedactHintTextLambda()
    }

    @Composable
    operator fun invoke() {
        // The 8 dp gap separates icon from text, and vertical centering keeps the 16 dp icon level
        // with the text.
        Row(
            modifier = Modifier.padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the text.
            Icon(
                Icons.Default.Info,
                null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // In the example the box spans x 200–350 and y 400–415, measured up from the bottom on
            // a 595×842 pt page. This bottom-left origin matches the inverted y in OverlayDragLambda.
            Text(
                "El origen (0,0) está en la esquina inferior-izquierda. " + "Una página A4 mide 595×842 pt. Ejemplo: un número de cédula a mitad de página sería X=200, Y=400, Ancho=150, Alto=15.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp
            )
        }
    }
}
