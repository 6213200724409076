package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import app.actions.ComposeSlotLambda

/**
 * The tool is read once on entry, and the chosen detector keeps running until this coroutine is
 * restarted. A change to gestureMode only takes effect after that restart.
 */
private suspend fun PointerInputScope.pointerGestureHandler(
    gestureMode: MutableState<Any?>,
    dragStartOffset: MutableState<Offset?>,
    dragCurrentOffset: MutableState<Offset?>,
    screenWidth: Float,
    screenHeight: Float,
    onChange: kotlin.jvm.internal.E_2,
    hoverState: MutableState<Any?>,
    highlightState: MutableState<Any?>,
    selectionState: MutableState<Any?>,
    textState: Density,
    offsetState: FocusManager,
    activeIndex: MutableState<Any?>,
    value: MutableState<Any?>,
    state: MutableState<Any?>,
    content: MutableState<Any?>,
    changedFlags: MutableState<Any?>
) {
    // Redact and highlight are drags that record start and current offsets. Any other tool falls
    // back to tap handling.
    when (gestureMode.value) {
        // The integers passed to PickerCallback and ComposeSlotLambda select their variant: 0 and
        // 3 here, 1 and 4 for highlight.
        EditorTool.REDACT -> detectDragGestures(onDragStart = PickerCallback(dragStartOffset, dragCurrentOffset, 0), onDragEnd = RedactSelectionAction(screenWidth, screenHeight, onChange, dragStartOffset, dragCurrentOffset, hoverState), onDrag = ComposeSlotLambda(dragCurrentOffset, 3))
        EditorTool.HIGHLIGHT -> detectDragGestures(onDragStart = PickerCallback(dragStartOffset, dragCurrentOffset, 1), onDragEnd = HighlightAction(screenWidth, screenHeight, onChange, dragStartOffset, dragCurrentOffset, hoverState, highlightState, selectionState), onDrag = ComposeSlotLambda(dragCurrentOffset, 4))
        else -> detectTapGestures(onTap = CanvasTapHandler(screenWidth, screenHeight, textState, offsetState, activeIndex, gestureMode, value, state, content, highlightState, changedFlags))
    }
}
