/*
 * Body of the pricing card: a semibold heading above one block of Spanish paragraphs in the muted
 * onSurfaceVariant colour, inset 16 dp.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun PricingModelCardContent() {
    // spacedBy puts the 6 dp only between the heading and the text, never before the first child
    // or after the last.
    Column(
        Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The heading keeps the surrounding default text size and colour. Only its weight is set,
        // so it stands apart from the 12sp body.
        Text("Nuestro modelo", fontWeight = FontWeight.SemiBold)
        // Paragraphs are split by blank lines inside one Text. A lineHeight of 18sp at 12sp gives
        // 1.5× spacing. The $ before digits stays literal, since a Kotlin template needs a name or
        // brace after it.
        Text(
            "Herramientas simples → Gratis. Código abierto. Sin anuncios. Para siempre.\n\n" +
                "Herramientas complejas → Pago único. Sin suscripciones. Sin anuncios. Tuya para siempre.\n\n" +
                "Por qué cobramos: desarrollar funciones avanzadas consume meses de trabajo. " +
                "En lugar de venderte datos o meter anuncios, preferimos un precio justo una sola vez.\n\n" +
                "Precio: $12.99 (vs $60-100/año de la competencia). " +
                "Pagas una vez. Usas siempre.\n\n" +
                "Tu dinero sustenta software ético. Nada de explotación.",
            fontSize = 12.sp,
            lineHeight = 18.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
