/*
 * Saves pending annotation edits of a document page by handing the current editor state to
 * applyAnnotations. When that reports nothing saved, it clears the pending-changes flag and sets
 * an error message for the screen; on success it changes none of the states.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.pdf2.PdfViewModel
import app.result.ErrorResult
import kotlin.jvm.internal.Ref

internal suspend fun saveChanges(
    context: Context,
    uri: Uri,
    pageState: MutableState<Int>,
    boxesState: MutableState<List<String>>,
    sizesState: MutableState<Map<String, Float>>,
    colorsState: MutableState<Map<String, Pair<Float, Float>>>,
    hasChangesState: MutableState<Boolean>,
    errorState: MutableState<ErrorResult?>,
    viewModel: PdfViewModel,
    annotationsRef: Ref.ObjectRef<List<PdfAnnotation>>
) {
    // Each state is read once before the call, so applyAnnotations receives the values as they
    // were when saving started.
    val pageIndex = pageState.value
    val boxes = boxesState.value
    val sizes = sizesState.value
    val colors = colorsState.value
    val annotations = annotationsRef.element
    val saved = applyAnnotations(
        context, uri, pageIndex, boxes, sizes, colors,
        annotations, viewModel, true, ""
    )
    // Nothing was written: clear the pending-changes flag and tell the user.
    if (!saved) {
        hasChangesState.value = false
        errorState.value = ErrorResult("No hay cambios para guardar.")
    }
}
