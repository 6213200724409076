package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

/**
 * Item drag: only the drag callback is handled, start, end and cancel keep their defaults.
 */
private suspend fun PointerInputScope.ItemDragGesture(
    rowHeightPx: Float,
    totalDrag: Ref.ObjectRef<*>,
    dragThresholdPx: Float,
    density: Float,
    reorderState: DragReorderState,
) {
    // Here density precedes reorderState and a trailing 1 is passed, unlike the page gesture,
    // which passes neither.
    detectDragGestures(
        onDrag = TableDragHandler(
            rowHeightPx,
            totalDrag,
            dragThresholdPx,
            density,
            reorderState,
            1,
        ),
    )
}
