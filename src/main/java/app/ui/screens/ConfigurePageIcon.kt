/*
 * Draws a document icon tinted with the theme seed color, as a callable object that is invoked as
 * composable content.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.theme.AppTheme

class ConfigurePageIcon {

    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Description,
            contentDescription = "Configurar página",
            tint = AppTheme.seedColor
        )
    }

    companion object {
        @JvmField
        val INSTANCE = ConfigurePageIcon()
    }
}
