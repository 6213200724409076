/*
 * Shows the standard close icon, labeled "Cerrar" for screen readers.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun FormFillCloseIcon() {
    Icon(Icons.Default.Close, contentDescription = "Cerrar")
}
