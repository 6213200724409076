/*
 * Collects pointer positions from drag callbacks into a snapshot-backed list, so composition
 * reading that list sees each new point; the drag amount is ignored.
 */
package app.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal class OffsetCollectorLambda(private val mode: Int, private val offsets: SnapshotStateList<Offset>) : Function2<PointerInputChange, Offset, Unit>  {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        when (mode) {
            0 -> {
                // Mode 0 consumes the change first, so later handlers skip this event; other modes
                // add the point without consuming it.
                change.consume()
                offsets.add(change.position)
            }
            else -> offsets.add(change.position)
        }
    }
}
