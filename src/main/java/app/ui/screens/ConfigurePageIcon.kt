package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import app.theme.AppTheme

/**
 * Stateless composable icon; invoke reads no per-object state, so one shared instance serves every
 * caller.
 */
class ConfigurePageIcon {

    @androidx.compose.runtime.Composable
    operator fun invoke() {
        androidx.compose.material3.Icon(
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
