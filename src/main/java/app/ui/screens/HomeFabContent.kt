package app.ui.screens

import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

/**
 * Composable floating action button body as a class; clicking it runs onOpenDocument.
 */
class HomeFabContent(
    val onOpenDocument: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The container follows the theme seed colour, while the content stays white under any
        // theme.
        ExtendedFloatingActionButton(
            onClick = onOpenDocument,
            containerColor = AppTheme.seedColor,
            contentColor = Color.White
        ) { OpenDocumentButtonContent() }
    }
}
