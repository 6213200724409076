/*
 * Connects drag gestures on a pointer input scope to handlers that all share dragState. The start
 * handler also receives this scope. The move handler receives the pages reference, the scale, the
 * container size and dragHandler.
 */
package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.actions.StateUpdateAction
import kotlin.jvm.internal.Ref

/**
 * Maneja el gesto de arrastre.
 */
private suspend fun PointerInputScope.CornerDragGesture(
    pagesRef: Ref.ObjectRef<*>,
    scale: Float,
    containerWidth: Float,
    containerHeight: Float,
    dragState: MutableState<Any>,
    dragHandler: PlacedOverlay,
) {
    // Drag end and drag cancel each get their own handler over the same dragState.
    detectDragGestures(
        onDragStart = ScreenLambda(
            3,
            this,
            dragState
        ),
        onDragEnd = StateUpdateAction(14, dragState),
        onDragCancel = StateUpdateAction(15, dragState),
        onDrag = PageDragListener(
            pagesRef,
            scale,
            containerWidth,
            dragHandler,
            containerHeight,
            dragState
        ),
    )
}
