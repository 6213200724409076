package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Icono de cierre de la pantalla de conversión.
 */
object CloseIconSlot {
    @Composable
    operator fun invoke() {
        // "Cerrar" lets screen readers announce this icon, unlike the decorative ones.
        Icon(imageVector = Icons.Default.Close, contentDescription = "Cerrar")
    }
}
