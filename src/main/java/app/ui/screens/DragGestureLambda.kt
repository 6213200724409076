/*
 * Runs drag detection inside a pointer-input scope and hands drag start, move and end to three
 * helper callbacks that all share one currentStroke list; only the end handler also gets strokes.
 */
package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class DragGestureLambda(
    private val currentStroke: SnapshotStateList<Offset>,
    private val strokes: SnapshotStateList<SignatureLine>,
) : suspend (PointerInputScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: PointerInputScope) {
        // The cast only widens the element type to fit the start handler, so all three handlers
        // still touch the same list object.
        scope.detectDragGestures(
            onDragStart = UriSelectionCallback(currentStroke as SnapshotStateList<Any?>, 1),
            onDragEnd = ListResetAction(strokes, currentStroke, 1),
            onDrag = OffsetCollectorLambda(0, currentStroke)
        )
    }
}
