/*
 * Forwards every parameter unchanged to InPlaceEditorScreen, so this preview is that screen opened
 * at the given page, zoom, brush and rotation. It is private, so only this file can call it.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.runtime.Composable
import app.pdf2.PdfViewModel

@Composable
private fun ExportPreviewContent(
    uri: Uri,
    pageIndex: Int,
    zoom: Int,
    brush: BrushTool,
    rotateRight: Boolean,
    viewModel: PdfViewModel,
    onDismiss: () -> Unit,
) {
    InPlaceEditorScreen(
        uri = uri,
        pageIndex = pageIndex,
        zoom = zoom,
        brush = brush,
        rotateRight = rotateRight,
        viewModel = viewModel,
        onDismiss = onDismiss,
    )
}
