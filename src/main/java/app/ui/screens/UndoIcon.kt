/*
 * Draws an undo icon tinted with the theme seed color, shared through one static instance that is
 * invoked as composable content.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Undo
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.theme.AppTheme

class UndoIcon {

    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Undo,
            contentDescription = "Deshacer",
            tint = AppTheme.seedColor
        )
    }

    companion object {
        @JvmField
        val INSTANCE = UndoIcon()
    }
}
