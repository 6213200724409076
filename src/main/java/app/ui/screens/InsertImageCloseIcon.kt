/*
 * Draws the Material close icon that the insert-image top bar shows in its back button.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun InsertImageCloseIcon() {
    // Screen readers announce this icon as "Cerrar".
    Icon(
        Icons.Default.Close,
        contentDescription = "Cerrar"
    )
}
