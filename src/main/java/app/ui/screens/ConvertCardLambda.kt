/*
 * Draws a static information card for a lazy list item: a full-width rounded surface tinted with
 * the theme's primary container at half opacity, holding a bold title over a smaller muted
 * description. It takes no parameters and keeps no state, so it reacts to no input; the
 * LazyItemScope receiver only limits where it can be called.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun LazyItemScope.ConvertCardLambda() {
    // The 0.5 alpha lets the background behind the card show through its tint.
    Surface(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
    ) {
        // spacedBy(6.dp) adds the gap only between the two texts, while the 14.dp padding sets the
        // inner margin on every side.
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("Convertir imagen → PDF", fontWeight = FontWeight.SemiBold)
            Text(
                "Crea un PDF a partir de imágenes de tu galería. Horizontal o vertical automáticamente. " +
                    "Opción de agregar al PDF actual o crear uno grupo nuevo.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp
            )
        }
    }
}
