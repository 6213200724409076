/*
 * Turns one of several PDF screen actions into a no-argument callback. It stores four untyped
 * slots plus kind, and invoke() casts each slot back to the type that kind expects, so what a slot
 * holds changes with kind. The secondary constructors fix kind and the slot layout for field
 * search (1) and for saving to downloads (4).
 */
package app.ui.screens

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.pdf.saveToDownloads
import app.pdf2.formFillTask
import app.pdf2.PdfSigner
import app.pdf2.PdfViewModel
import app.pdf2.PdfViewModel2
import app.result.OperationResult

internal class ActionRunner(
    private val owner: Any?,
    private val context: Any?,
    private val uri: Any?,
    private val state: Any?,
    // Selects which action invoke() runs.
    private val kind: Int
) : Function0<Unit> {
    constructor(
        context: Context,
        uriState: MutableState<Uri?>,
        fieldsState: MutableState<String>,
        vm: PdfViewModel
    ) : this(
        kind = 1,
        owner = vm,
        context = context,
        uri = uriState,
        state = fieldsState
    )

    /**
     * The file-name state goes in owner and the success flag goes in state, which is the layout
     * the save branch reads.
     */
    constructor(
        sourceUri: Uri?,
        context: Context,
        fileNameState: MutableState<String>,
        successState: MutableState<Boolean>
    ) : this(
        kind = 4,
        owner = fileNameState,
        context = context,
        uri = sourceUri,
        state = successState
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any kind outside 0 to 3, including 4, takes the save branch. That branch sets success to
        // true when saveToDownloads returns non-null, and it leaves success untouched when the
        // source URI is null.
        when (kind) {
            // toMap() copies the field values at tap time, so edits made after the tap don't reach
            // the task.
            0 -> (owner as PdfViewModel).launch {
                formFillTask(
                    context as Context,
                    uri as Uri,
                    (state as SnapshotStateMap<String, String>).toMap()
                )
            }
            // Nothing happens when no URI is chosen or when the text is blank, including
            // whitespace-only text.
            1 -> (uri as MutableState<Uri?>).value?.let { currentUri ->
                val fieldNames = state as MutableState<String>
                if (!fieldNames.value.isBlank()) {
                    (owner as PdfViewModel).search(
                        context as Context,
                        currentUri,
                        fieldNames.value
                    )
                }
            }
            // The same PdfViewModel2 is both the receiver and the signer's third argument, and the
            // signature bitmap comes from state.
            2 -> (owner as PdfViewModel2).runWithLoading(
                PdfSigner(
                    context as Context,
                    uri as Uri,
                    owner,
                    state as Bitmap,
                    null
                ) as suspend () -> OperationResult
            )
            // Non-blank text goes to the callback in owner when state is 0, and to the callback in
            // context for any other value, such as 1.
            3 -> if (!(uri as MutableState<String>).value.isBlank()) {
                when ((state as MutableState<Int>).value) {
                    0 -> (owner as Function1<String, Unit>)(uri.value)
                    else -> (context as Function1<String, Unit>)(uri.value)
                }
            }
            else -> (uri as Uri?)?.let { sourceUri ->
                val success = saveToDownloads(
                    context as Context,
                    sourceUri,
                    (owner as MutableState<String>).value
                ) != null
                (state as MutableState<Boolean>).value = success
            }
        }
    }
}
