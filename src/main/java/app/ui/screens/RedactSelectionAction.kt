/*
 * Turns a finished drag rectangle from screen pixels into page points and appends it as a
 * redaction overlay, then clears the drag endpoints.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import app.pdf.PdfPageSize
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/** End of a redact drag: the dragged box, in page points, becomes a REDACT item. */
internal class RedactSelectionAction(
    private val scale: Float,
    private val pageHeightPt: Float,
    private val overlaysRef: Ref.ObjectRef<SnapshotStateList<PlacedOverlay>>,
    private val startOffset: MutableState<Offset?>,
    private val endOffset: MutableState<Offset?>,
    private val pageSizeState: MutableState<PdfPageSize?>,
) : () -> Unit {
    override fun invoke() {
        val start = startOffset.value
        val end = endOffset.value
        if (start != null && end != null && pageSizeState.value != null) {
            // Page coordinates grow upwards, so the screen y axis is flipped.
            val left = min(start.x, end.x) / scale
            // Example at scale 2 on an 800 pt page: start (100, 200) and end (40, 300) give left
            // 20, bottom 650, width 30 and height 50.
            val bottom = pageHeightPt - max(start.y, end.y) / scale
            overlaysRef.element.add(PlacedOverlay(kind = PageItemType.REDACT, xPt = left, yPt = bottom,
                wPt = max(start.x, end.x) / scale - left, hPt = abs(end.y - start.y) / scale))
        }
        // The endpoints are cleared even when nothing was added, so an incomplete drag never
        // carries into the next one.
        startOffset.value = null
        endOffset.value = null
    }
}
