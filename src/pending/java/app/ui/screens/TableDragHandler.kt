/*
 * Turns drag deltas on a page view into moves or resizes of one placed overlay, stored in page
 * points. Each call converts the pixel offset to points by dividing by the scale. It then replaces
 * the overlay's entry in the shared snapshot list with a copy, so Compose observers recompose.
 */
package app.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

// Mode 0 moves the overlay within the page bounds; any other mode resizes it.
class TableDragHandler(
    private val scale: Float,
    private val overlays: SnapshotStateList<PlacedOverlay>,
    private val maxWidth: Float,
    private val overlay: PlacedOverlay,
    private val maxHeight: Float,
    private val mode: Int = 0
) : Function2<PointerInputChange, Offset, Unit> {
    /**
     * Takes maxHeight before overlay and reorders them for the primary constructor.
     */
    constructor(scale: Float, overlays: SnapshotStateList<PlacedOverlay>, maxWidth: Float, maxHeight: Float, overlay: PlacedOverlay, mode: Int) :
        this(scale, overlays, maxWidth, overlay, maxHeight, mode)

    override fun invoke(change: PointerInputChange, offset: Offset) {
        // Example: with scale 2 and an offset of (10, 4), dx is 5 and dy is 2 points.
        val dx = offset.x / this.scale
        val dy = offset.y / this.scale
        // The entry is looked up by id on every call because each update stores a new copy, which
        // leaves the constructor's overlay stale. If the id is gone, the index is -1 and nothing
        // changes.
        val i = this.overlays.indexOfFirst { it.id == this.overlay.id }
        if (i >= 0) {
            // A move subtracts dy because page y grows upward while screen y grows downward. A
            // resize keeps at least 40 by 20 points and stops at the page edge measured from the
            // current origin.
            if (this.mode == 0) this.overlays[i] = this.overlays[i].copy(xPt = (this.overlays[i].xPt + dx).coerceIn(0f, this.maxWidth - this.overlay.wPt), yPt = (this.overlays[i].yPt - dy).coerceIn(0f, this.maxHeight - this.overlay.hPt))
            else this.overlays[i] = this.overlays[i].copy(wPt = (this.overlays[i].wPt + dx).coerceIn(40f, this.maxWidth - this.overlays[i].xPt), hPt = (this.overlays[i].hPt + dy).coerceIn(20f, this.maxHeight - this.overlays[i].yPt))
        }
    }
}
