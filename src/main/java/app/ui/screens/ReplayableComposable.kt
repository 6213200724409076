package app.ui.screens

import androidx.compose.runtime.Composable
import app.pdf2.PdfViewModel2

/**
 * The screen of a home quick tool; [onAction] leaves it. Any tool other than compress, merge or
 * OCR shows SignToolScreen.
 */
@Composable
fun ReplayableComposable(variant: EditorTool, state: PdfViewModel2, onAction: () -> Unit) {
    when (variant) {
        EditorTool.COMPRESS -> CompressToolScreen(state, onAction)
        EditorTool.MERGE -> MergeToolScreen(state, onAction)
        EditorTool.OCR -> OcrToolScreen(state, onAction)
        else -> SignToolScreen(state, onAction)
    }
}
