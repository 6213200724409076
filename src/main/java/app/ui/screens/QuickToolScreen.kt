/*
 * Picks the tool screen for a quick-tool value and passes each one the shared view model and the
 * back callback.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.pdf2.PdfViewModel2

/**
 * The screen of a home quick tool; [onBack] leaves it. Any tool other than compress, merge or
 * OCR shows SignToolScreen.
 */
@Composable
fun QuickToolScreen(tool: EditorTool, viewModel: PdfViewModel2, onBack: () -> Unit) {
    // The else branch also catches any tool constant added later, which then opens the sign
    // screen.
    when (tool) {
        EditorTool.COMPRESS -> CompressToolScreen(viewModel, onBack)
        EditorTool.MERGE -> MergeToolScreen(viewModel, onBack)
        EditorTool.OCR -> OcrToolScreen(viewModel, onBack)
        else -> SignToolScreen(viewModel, onBack)
    }
}
