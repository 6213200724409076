/*
 * Renders a fixed list of seven feature descriptions in a column padded by 16dp. Each entry
 * becomes a row that pairs a small decorative check icon with its text. The strings are written
 * inline in the loop and nothing is passed in, so changing the features means editing this lambda.
 */
package app.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object FeatureListComposable {
    val instance: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The loop emits one Row per entry, so the order in this list is the order shown on
            // screen.
            for (feature in listOf(
                "Firmar PDFs con tu firma dibujada",
                "Comprimir PDFs (hasta 70% menos)",
                "Combinar m\u00faltiples PDFs en uno",
                "OCR \u2014 extrae texto de im\u00e1genes",
                "Visor y editor avanzado: PDF, Word, Excel, PPT",
                "Zoom t\u00e1ctil con pinch en todos los formatos",
                "Pago \u00fanico \u00b7 Sin suscripci\u00f3n \u00b7 Licencia perpetua"
            )) {
                // The Column spaces the rows 10dp apart, and the icon sits 10dp from its text.
                // CenterVertically keeps the check centred against the text's height.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = Color(0xFF10B981)
                    )
                    // The text takes onSurface from whatever colour scheme MaterialTheme provides.
                    Text(
                        feature,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}
