package app.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

// Mode 0 moves the overlay within the page bounds; any other mode resizes it.
class TableDragHandler(
    private val scale: Float,
    private val columns: SnapshotStateList<PlacedOverlay>,
    private val maxWidth: Float,
    private val column: PlacedOverlay,
    private val maxHeight: Float,
    private val mode: Int = 0
) : Function2<PointerInputChange, Offset, Unit> {
    /**
     * Takes maxHeight before column and reorders them for the primary constructor.
     */
    constructor(scale: Float, columns: SnapshotStateList<PlacedOverlay>, maxWidth: Float, maxHeight: Float, column: PlacedOverlay, mode: Int) :
        this(scale, columns, maxWidth, column, maxHeight, mode)

    override fun invoke(change: PointerInputChange, offset: Offset) {
        // Divides the screen-space drag by scale to get page points, e.g. 30 px at scale 1.5 is 20
        // pt.
        val dx = offset.x / this.scale
        val dy = offset.y / this.scale
        // Looks the overlay up by id on each event because entries are replaced by copies. If it
        // has been removed, the drag does nothing.
        val i = this.columns.indexOfFirst { it.id == this.column.id }
        if (i >= 0) {
            // Y is subtracted, so dragging down lowers yPt. Resizing keeps at least 40 by 20
            // points.
            if (this.mode == 0) this.columns[i] = this.columns[i].copy(xPt = (this.columns[i].xPt + dx).coerceIn(0f, this.maxWidth - this.column.wPt), yPt = (this.columns[i].yPt - dy).coerceIn(0f, this.maxHeight - this.column.hPt))
            else this.columns[i] = this.columns[i].copy(wPt = (this.columns[i].wPt + dx).coerceIn(40f, this.maxWidth - this.columns[i].xPt), hPt = (this.columns[i].hPt + dy).coerceIn(20f, this.maxHeight - this.columns[i].yPt))
        }
    }
}
