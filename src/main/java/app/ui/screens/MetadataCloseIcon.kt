/*
 * Draws a filled close icon whose accessibility description is "Cerrar".
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private object MetadataCloseIcon {
    @Composable
    operator fun invoke() {
        Icon(Icons.Default.Close, "Cerrar")
    }
}
