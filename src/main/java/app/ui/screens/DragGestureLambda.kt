package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class DragGestureLambda(
    private val dragStartOffsets: SnapshotStateList<Offset>,
    private val dragPositions: SnapshotStateList<SignatureLine>,
) : suspend (PointerInputScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: PointerInputScope) {
        // Runs until the pointer input is cancelled, handling one drag after another. A cancelled
        // drag calls nothing here, since onDragCancel keeps its default.
        p1.detectDragGestures(
            onDragStart = UriSelectionCallback(dragStartOffsets as SnapshotStateList<Any?>, 1),
            onDragEnd = ListResetAction(dragPositions, dragStartOffsets, 1),
            onDrag = OffsetCollectorLambda(0, dragStartOffsets)
        )
    }
}
