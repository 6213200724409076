package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.actions.FieldUpdater
import app.actions.StateUpdateAction
import kotlin.jvm.internal.Ref

internal class TableResizeDragGesture(
    private val thresholdX: Float,
    private val thresholdY: Float,
    private val slop: Float,
    private val dragState: MutableState<Any?>,
    private val dragHandler: PlacedOverlay,
    private val offset: Ref.FloatRef
) {
    /**
     * Suspends for as long as the pointer input scope stays active.
     */
    suspend fun run(scope: PointerInputScope) {
        val fieldUpdater = FieldUpdater(dragState, 7)
        val startAction = StateUpdateAction(dragState, 16)
        val endAction = StateUpdateAction(dragState, 17)
        val dragHandlerObj = TableDragHandler(thresholdX, offset, thresholdY, slop, dragHandler, 2)
        // Positional order is onDragStart, onDragEnd, onDragCancel, onDrag, so fieldUpdater
        // handles start and dragHandlerObj each move.
        scope.detectDragGestures(fieldUpdater, startAction, endAction, dragHandlerObj)
    }
}
