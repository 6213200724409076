/*
 * Suspending action that passes the current page, boxes, sizes, colours, annotation list and name
 * for the document at uri to applyAnnotations, with false as its flag argument. When that call
 * reports that nothing was saved, it stops the saving indicator and posts a Spanish message saying
 * there are no changes to save.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.pdf2.PdfViewModel
import app.support.ErrorResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class SaveChangesAction(
    private val context: Context,
    private val uri: Uri,
    private val annotationsRef: Ref.ObjectRef<List<*>>,
    private val viewModel: PdfViewModel,
    private val pageState: MutableState<Int>,
    private val boxesState: MutableState<List<*>>,
    private val sizesState: MutableState<Map<*, *>>,
    private val colorsState: MutableState<Map<*, *>>,
    private val nameState: MutableState<String?>,
    private val savingState: MutableState<Boolean>,
    private val messageState: MutableState<ErrorResult?>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Every state and annotationsRef.element are read when the action runs, not when it is
        // built, so the saved values are the ones current at that moment.
        val saved = applyAnnotations(
            context,
            uri,
            readIntState(pageState),
            boxesState.value,
            sizesState.value,
            colorsState.value,
            annotationsRef.element,
            viewModel,
            false,
            nameState.value
        )
        // Nothing was written: stop the saving indicator and tell the user
        if (!saved) {
            savingState.value = false
            messageState.value = ErrorResult("No hay cambios para guardar.")
        }
    }
}
