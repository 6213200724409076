package app.ui.screens

import androidx.compose.runtime.Composable
import app.pdf2.PdfViewModel2
import app.support.ResultScreen

@Composable
private fun ReplayableComposable(variant: Int, state: PdfViewModel2, onAction: () -> Unit) {
    // Any variant other than 0 or 1, negatives included, shows SignToolScreen.
    when (variant) {
        0 -> CompressToolScreen(state, onAction)
        1 -> ResultScreen(state, onAction)
        else -> SignToolScreen(state, onAction)
    }
}
