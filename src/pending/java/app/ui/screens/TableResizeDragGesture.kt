/*
 * Starts drag detection for a placed overlay. Start, end and cancel each update dragState through
 * their own action, and each drag step goes to TableDragHandler with the scale, limits, overlay
 * and offset.
 */
package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.actions.FieldUpdater
import app.actions.StateUpdateAction
import kotlin.jvm.internal.Ref

internal class TableResizeDragGesture(
    private val scale: Float,
    private val maxWidth: Float,
    private val maxHeight: Float,
    private val dragState: MutableState<Any?>,
    private val overlay: PlacedOverlay,
    private val offset: Ref.FloatRef
) {
    /**
     * Suspends for as long as the pointer input scope stays active.
     */
    suspend fun run(scope: PointerInputScope) {
        val onDragStart = FieldUpdater(dragState, 7)
        val onDragEnd = StateUpdateAction(dragState, 16)
        val onDragCancel = StateUpdateAction(dragState, 17)
        // offset is handed over as a Ref.FloatRef, so the handler and whoever built this class
        // share one mutable value.
        val onDrag = TableDragHandler(scale, offset, maxWidth, maxHeight, overlay, 2)
        // Positional order is onDragStart, onDragEnd, onDragCancel, onDrag.
        scope.detectDragGestures(onDragStart, onDragEnd, onDragCancel, onDrag)
    }
}
