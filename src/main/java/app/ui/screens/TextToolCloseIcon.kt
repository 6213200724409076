/*
 * Draws the filled close icon with the Spanish content description "Cerrar".
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Calling the object itself, as TextToolCloseIcon(), runs invoke and emits the icon.
 */
object TextToolCloseIcon {
    @Composable
    operator fun invoke() {
        Icon(imageVector = Icons.Default.Close, contentDescription = "Cerrar")
    }
}
