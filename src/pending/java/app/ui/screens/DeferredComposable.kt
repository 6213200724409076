package app.ui.screens

import android.net.Uri
import androidx.compose.runtime.Composable
import app.pdf2.PdfViewModel
import app.support.ErrorDialog

// kind 0 shows the image insertion screen, any other kind shows a PDF item row.
@Composable
fun DeferredComposable(
    kind: Int,
    number: Int,
    target: Any,
    extra: Int,
    onAction: () -> Unit,
    secondary: Any,
    tertiary: Any,
) {
    // Each kind expects fixed argument types; a mismatched type throws ClassCastException during
    // composition.
    when (kind) {
        0 -> InsertImageScreen(target as Uri, number, tertiary as PdfViewModel, onAction, secondary as Uri)
        else -> ErrorDialog.PdfItemRow(number, target as PdfItem, extra, onAction, secondary as () -> Unit, tertiary as () -> Unit)
    }
}
