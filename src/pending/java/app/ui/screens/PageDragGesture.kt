package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

/**
 * Page drag: only the drag callback is handled, start, end and cancel keep their defaults.
 */
private suspend fun PointerInputScope.PageDragGesture(
    rowHeightPx: Float,
    totalDrag: Ref.ObjectRef<*>,
    dragThresholdPx: Float,
    reorderState: DragReorderState,
    density: Float,
) {
    // Arguments go to TableDragHandler with reorderState before density and no trailing value; the
    // item gesture orders these differently.
    detectDragGestures(
        onDrag = TableDragHandler(
            rowHeightPx,
            totalDrag,
            dragThresholdPx,
            reorderState,
            density,
        ),
    )
}
