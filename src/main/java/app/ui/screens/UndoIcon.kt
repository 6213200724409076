package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Undo
import app.theme.AppTheme

/**
 * Stateless icon; every call draws the same tinted Undo glyph, so one shared INSTANCE suffices.
 */
class UndoIcon {

    @androidx.compose.runtime.Composable
    operator fun invoke() {
        androidx.compose.material3.Icon(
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
