/*
 * Turns a drag between two screen points into a highlight overlay on a PDF page, snapping it to
 * any text blocks the drag touches. Invoking it converts both offsets to page points, adds one
 * PlacedOverlay to the list held in overlays and then clears both offsets so the next drag starts
 * fresh. If either offset or the page size is unset, nothing is added, but the offsets are still
 * cleared.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import app.pdf.PdfPageSize
import app.pdf.PdfTextBlock
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

internal class HighlightAction(
    private val scale: Float,
    private val pageHeight: Float,
    private val overlays: Ref.ObjectRef<SnapshotStateList<PlacedOverlay>>,
    private val startOffset: MutableState<Offset?>,
    private val endOffset: MutableState<Offset?>,
    private val pageSizeState: MutableState<PdfPageSize?>,
    private val textBlocks: MutableState<List<PdfTextBlock>>,
    private val highlightColor: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
            val start = startOffset.value
            val end = endOffset.value
            val pageSize = pageSizeState.value
            if (start != null && end != null && pageSize != null) {
                // Example: with scale 2, pageHeight 800, start (100, 300) and end (40, 200), this
                // gives sLeft 20, sRight 50, sTop 650 and sBottom 700.
                val sLeft = min(start.x, end.x) / scale
                val sRight = max(start.x, end.x) / scale
                // Page coordinates grow upwards, so the screen y axis is flipped.
                val sTop = pageHeight - max(start.y, end.y) / scale
                val sBottom = pageHeight - min(start.y, end.y) / scale
                // The overlap test is strict, so a block that only touches the edge of the
                // selection is left out.
                val matches = textBlocks.value.filter { b -> b.x < sRight && b.x + b.width > sLeft && b.y < sBottom && b.y + b.height > sTop }
                // When blocks match, the highlight is the smallest box that encloses all of them.
                val rect = if (matches.isNotEmpty()) {
                    val minX = matches.minOf { b -> b.x }
                    val minY = matches.minOf { b -> b.y }
                    val maxX = matches.maxOf { b -> b.x + b.width }
                    val maxY = matches.maxOf { b -> b.y + b.height }
                    listOf(minX, minY, maxX - minX, maxY - minY)
                } else {
                    // With no text hit, the raw drag box is used, at least 10 points wide and 8
                    // tall, so a tap still leaves a visible mark.
                    listOf(sLeft, sTop, (sRight - sLeft).coerceAtLeast(10f), (sBottom - sTop).coerceAtLeast(8f))
                }
                overlays.element.add(PlacedOverlay(kind = PageItemType.HIGHLIGHT, xPt = rect[0], yPt = rect[1], wPt = rect[2], hPt = rect[3], colorInt = highlightColor.value))
            }
            startOffset.value = null
            endOffset.value = null
        }
}
