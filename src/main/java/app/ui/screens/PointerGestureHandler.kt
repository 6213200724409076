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
 * restarted. A change to toolState only takes effect after that restart.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun PointerInputScope.pointerGestureHandler(
    toolState: MutableState<EditorTool>,
    dragStartOffset: MutableState<Offset?>,
    dragCurrentOffset: MutableState<Offset?>,
    scale: Float,
    pageHeightPt: Float,
    overlaysRef: Ref.ObjectRef<SnapshotStateList<PlacedOverlay>>,
    pageSizeState: MutableState<PdfPageSize?>,
    textBlocksState: MutableState<List<PdfTextBlock>>,
    highlightColorState: MutableState<Int>,
    density: Density,
    focusManager: FocusManager,
    pendingTextOffsetState: MutableState<Offset?>,
    pendingTablePositionState: MutableState<Offset?>,
    showTableDialogState: MutableState<Boolean>,
    editingIndexState: MutableState<Int?>
) {
    // Redact and highlight are drags that record start and current offsets. Any other tool falls
    // back to tap handling. scale is the pixels per point, pageHeightPt the page height in points.
    when (toolState.value) {
        // The integers passed to PickerCallback select their variant: 0 here, 1 for highlight.
        EditorTool.REDACT -> detectDragGestures(onDragStart = PickerCallback(dragStartOffset as MutableState<Any?>, dragCurrentOffset as MutableState<Any?>, 0), onDragEnd = RedactSelectionAction(scale, pageHeightPt, overlaysRef, dragStartOffset, dragCurrentOffset, pageSizeState), onDrag = { change, _ -> dragCurrentOffset.value = change.position })
        EditorTool.HIGHLIGHT -> detectDragGestures(onDragStart = PickerCallback(dragStartOffset as MutableState<Any?>, dragCurrentOffset as MutableState<Any?>, 1), onDragEnd = HighlightAction(scale, pageHeightPt, overlaysRef, dragStartOffset, dragCurrentOffset, pageSizeState, textBlocksState, highlightColorState), onDrag = { change, _ -> dragCurrentOffset.value = change.position })
        else -> detectTapGestures(onTap = CanvasTapHandler(scale, pageHeightPt, density, textBlocksState, toolState, pendingTextOffsetState, pendingTablePositionState, showTableDialogState, editingIndexState, focusManager, dragStartOffset))
    }
}
