package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import app.pdf.PdfPageSize
import app.pdf.PdfTextBlock
import kotlin.jvm.internal.Ref

/**
 * The tool is read once on entry, and the chosen detector keeps running until this coroutine is
 * restarted. A change to gestureMode only takes effect after that restart.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun PointerInputScope.pointerGestureHandler(
    gestureMode: MutableState<EditorTool>,
    dragStartOffset: MutableState<Offset?>,
    dragCurrentOffset: MutableState<Offset?>,
    screenWidth: Float,
    screenHeight: Float,
    onChange: Ref.ObjectRef<SnapshotStateList<PlacedOverlay>>,
    hoverState: MutableState<PdfPageSize?>,
    highlightState: MutableState<List<PdfTextBlock>>,
    selectionState: MutableState<Int>,
    textState: Density,
    offsetState: FocusManager,
    value: MutableState<Offset?>,
    state: MutableState<Offset?>,
    content: MutableState<Boolean>,
    changedFlags: MutableState<Int?>
) {
    // Redact and highlight are drags that record start and current offsets. Any other tool falls
    // back to tap handling. screenWidth is the pixels per point, screenHeight the page height in
    // points.
    when (gestureMode.value) {
        // The integers passed to PickerCallback select their variant: 0 here, 1 for highlight.
        EditorTool.REDACT -> detectDragGestures(onDragStart = PickerCallback(dragStartOffset as MutableState<Any?>, dragCurrentOffset as MutableState<Any?>, 0), onDragEnd = RedactSelectionAction(screenWidth, screenHeight, onChange, dragStartOffset, dragCurrentOffset, hoverState), onDrag = { change, _ -> dragCurrentOffset.value = change.position })
        EditorTool.HIGHLIGHT -> detectDragGestures(onDragStart = PickerCallback(dragStartOffset as MutableState<Any?>, dragCurrentOffset as MutableState<Any?>, 1), onDragEnd = HighlightAction(screenWidth, screenHeight, onChange, dragStartOffset, dragCurrentOffset, hoverState, highlightState, selectionState), onDrag = { change, _ -> dragCurrentOffset.value = change.position })
        else -> detectTapGestures(onTap = CanvasTapHandler(screenWidth, screenHeight, textState, highlightState, gestureMode, value, state, content, changedFlags, offsetState, dragStartOffset))
    }
}
