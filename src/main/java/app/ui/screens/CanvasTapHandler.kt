/*
 * Builds the tap callback for the page canvas. It clears selectionReset on every tap, then routes
 * the point by the current tool. The table and annotate tools store the point, and the table tool
 * also raises a flag. The text tool hit-tests the text blocks to select one, or clears the
 * selection and focus. Other tools ignore the tap. All writes go to the caller's MutableState, so
 * whoever holds those states sees them.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import app.pdf.PdfTextBlock

/** Handles a tap on the page canvas according to the active tool. */
internal fun CanvasTapHandler(
    scale: Float,
    pageHeight: Float,
    density: Density,
    textRegions: MutableState<List<PdfTextBlock>>,
    toolMode: MutableState<EditorTool>,
    annotateTapOffset: MutableState<Offset?>,
    tableTapOffset: MutableState<Offset?>,
    tableTapped: MutableState<Boolean>,
    selectedRegionIndex: MutableState<Int?>,
    focusManager: FocusManager,
    selectionReset: MutableState<Offset?>
): (Offset) -> Unit = { tapInPdfSpace ->
    selectionReset.value = null
    when (toolMode.value) {
        EditorTool.TABLE -> { tableTapOffset.value = tapInPdfSpace; tableTapped.value = true }
        EditorTool.ANNOTATE -> { annotateTapOffset.value = tapInPdfSpace }
        EditorTool.TEXT -> {
            // Hit slop of 6 dp in pixels: at density 2.0 this widens each side of a block by 12.
            val hitThreshold = density.density * 6f
            // The first matching block wins, so where blocks overlap the lowest index is selected;
            // -1 means no hit.
            val index = textRegions.value.indexOfFirst { block ->
                val left   = block.x * scale
                val right  = left + (block.width  * scale)
                // PDF y grows upwards, so flip it against the page height
                val top    = (pageHeight - block.y - block.height) * scale
                // Example: pageHeight 800, y 700, height 20, scale 2 gives top (800-700-20)*2 =
                // 160 and bottom 200.
                val bottom = top  + (block.height * scale)
                tapInPdfSpace.x in (left - hitThreshold)..(right + hitThreshold) &&
                tapInPdfSpace.y in (top  - hitThreshold)..(bottom + hitThreshold)
            }
            if (index >= 0) {
                selectedRegionIndex.value = index
            } else {
                // A tap outside every block drops the selection and also the keyboard focus.
                selectedRegionIndex.value = null
                focusManager.clearFocus()
            }
        }
        else -> {}
    }
}
