/*
 * Draws the filled vertical-dots icon with the Spanish content description "Más".
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Calling the object itself, as MarkdownMoreVertIcon(), runs invoke and emits the icon.
 */
object MarkdownMoreVertIcon {
    @Composable
    operator fun invoke() {
        Icon(imageVector = Icons.Default.MoreVert, contentDescription = "Más")
    }
}
