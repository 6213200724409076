/*
 * Starts drag detection on a pointer input scope, handling each drag update with a
 * DragUpdateHandler built from the shared running total, the slop threshold, the target and a
 * fixed variant of 1.
 */
package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

private class DragGestureHandler(
    private val dragTotal: Ref.ObjectRef<*>,
    private val dragSlop: Float,
    private val target: DragTarget
) {
    suspend fun PointerInputScope.handle() {
        detectDragGestures(
            onDrag = DragUpdateHandler(dragTotal, dragSlop, target, 1)
        )
    }
}
