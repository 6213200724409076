/*
 * Applies each drag event to one overlay in a shared snapshot list, either growing its width and
 * height or shifting its position by the delta converted to points. The list is read through the
 * Ref on every event, and the matching element is replaced by a copy at its index.
 */
package app.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.geometry.Offset

/**
 * Drag handler that finds the item by id and updates it in the list. Screen deltas are divided by
 * scale into pt, so with scale 2 a 10 px drag moves 5 pt.
 */
class OverlayDragLambda(
    private val overlaysRef: Ref.ObjectRef<SnapshotStateList<PlacedOverlay>>,
    private val scale: Float,
    private val item: PlacedOverlay,
    private val mode: Int,
) : Function2<PointerInputChange, Offset, Unit> {

    /**
     * If mode is not passed, it defaults to 2, which means resize.
     */
    constructor(scale: Float, overlaysRef: Ref.ObjectRef<SnapshotStateList<PlacedOverlay>>, item: PlacedOverlay) :
        this(overlaysRef, scale, item, 2)

    /**
     * Resize example at scale 2: a drag of (30, -50) px on a 40 × 30 pt item gives dx 15 and dy
     * -25, so the item becomes 55 × 20 pt, its height raised from 5 to the minimum.
     */
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        if (mode == 2) {
            // Mode 2 resizes the item, keeping each side at least 20 pt; every other mode moves it.
            val dx = dragAmount.x / scale
            val dy = dragAmount.y / scale
            // The item is looked up again on every event, so an item removed mid-drag (idx -1) is
            // skipped.
            val idx = overlaysRef.element.indexOfFirst { it.id == item.id }
            if (idx >= 0) {
                overlaysRef.element[idx] = overlaysRef.element[idx].copy(
                    wPt = (overlaysRef.element[idx].wPt + dx).coerceAtLeast(20f),
                    hPt = (overlaysRef.element[idx].hPt + dy).coerceAtLeast(20f)
                )
            }
            return
        }
        // Move example at scale 2: a drag of (10, 10) px adds 5 to xPt and takes 5 from yPt, which
        // moves the item down the page.
        val idx = overlaysRef.element.indexOfFirst { it.id == item.id }
        if (idx >= 0) {
            // The y delta is subtracted because the page origin is bottom-left while screen y
            // grows downward.
            overlaysRef.element[idx] = overlaysRef.element[idx].copy(
                xPt = overlaysRef.element[idx].xPt + dragAmount.x / scale,
                yPt = overlaysRef.element[idx].yPt - dragAmount.y / scale
            )
        }
    }
}
