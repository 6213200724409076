/*
 * Chooses one tool screen by integer code and forwards the same arguments to it. Codes 0 to 4 map
 * to fixed screens, and any other value falls back to the text tool.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.runtime.Composable
import app.pdf2.PdfViewModel
import app.tools.PdfToolScreen

/** Re-invokes one of the tool screens, selected by [screen]. */
private object SwitchableScreenContent {

    @Composable
    operator fun invoke(
        screen: Int, changed: Int, uri: Uri, viewModel: PdfViewModel, onBack: () -> Unit, first: Int, second: Int
    ) {
        when (screen) {
            0 -> FormFillScreen(first, second, uri, viewModel, onBack)
            1 -> MetadataScreen(first, second, uri, viewModel, onBack)
            2 -> OrganizePagesScreen(first, second, uri, viewModel, onBack)
            3 -> RedactScreen(first, second, uri, viewModel, onBack)
            // Code 4 is the only branch whose screen comes from app.tools.
            4 -> PdfToolScreen(first, second, uri, viewModel, onBack)
            else -> TextToolScreen(first, second, uri, viewModel, onBack)
        }
    }

}
