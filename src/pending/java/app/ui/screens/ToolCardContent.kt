/*
 * Shows content in one of two ways depending on kind. Kind 0 treats content as a LicenseInfo and
 * shows a small label. Any other kind treats content as a State and wraps TextResultSurfaceContent
 * in a rounded card.
 */
package app.ui.screens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.license.LicenseInfo
import app.license.LicenseStatus

/** Texto del botón de licencia (tipo 0) o tarjeta con el texto resultante (resto) */
@Composable
internal fun ToolCardContent(
    content: Any,
    kind: Int
) {
    when (kind) {
        // The label reads "Comprar" only when the status is TRIAL_EXPIRED; any other status reads
        // "Activar". Content that is not a LicenseInfo throws ClassCastException.
        0 -> Text(
            if ((content as LicenseInfo).status == LicenseStatus.TRIAL_EXPIRED) "Comprar" else "Activar",
            fontSize = 12.sp
        )
        else -> Surface(
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 1.dp
        ) {
            // For any non-zero kind, content must be a State, or the cast throws.
            TextResultSurfaceContent(content as State<*>)
        }
    }
}
