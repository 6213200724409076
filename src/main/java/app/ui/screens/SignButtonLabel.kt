/*
 * Draws the label of a signing button, a pen icon followed by text. It reads the signature bitmap
 * state to choose the wording: "Dibujar firma" while none exists, "Redibujar firma" once one is
 * set.
 */
package app.ui.screens

import android.graphics.Bitmap
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SignButtonLabel(
    private val signatureState: MutableState<Bitmap?>
) {
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            imageVector = Icons.Default.Draw,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(8.dp))
        // Reading signatureState.value during composition subscribes this label to the state, so
        // it recomposes whenever the bitmap is set or cleared.
        Text(if (signatureState.value == null) "Dibujar firma" else "Redibujar firma")
    }
}
