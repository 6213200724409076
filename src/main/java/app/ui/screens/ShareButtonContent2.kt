/*
 * Supplies the row content of a Share button: a 16 dp share icon, a 6 dp gap and the label text.
 * It takes the button's RowScope so it can be called from a button content lambda, and it holds no
 * state, so callers share the companion instance.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Compose lambda — contenido del botón Compartir: ícono y texto. */
class ShareButtonContent2 {

    @Composable
    operator fun invoke(scope: RowScope) {
                // The icon has no content description; the label next to it names the action.
                Icon(Icons.Filled.Share, null, Modifier.size(16.dp))
                Spacer(Modifier.width(6.dp))
                Text("Compartir")
        }
    companion object {
        val instance: ShareButtonContent2 = ShareButtonContent2()
    }
}
