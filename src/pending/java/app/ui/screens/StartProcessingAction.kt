/*
 * Starts a processing run as a zero-argument callback. It clears the error and done flags and
 * marks processing active. It then runs SaveChangesCoroutine in a coroutine launched in the given
 * scope, passing the document, the view model and the output-format states.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.pdf2.PdfViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class StartProcessingAction(
    private val scope: CoroutineScope,
    private val hasError: MutableState<Boolean>,
    private val isProcessing: MutableState<Boolean>,
    private val isDone: MutableState<Boolean>,
    private val context: Context,
    private val uri: Uri,
    private val blocks: Ref.ObjectRef<*>,
    private val viewModel: PdfViewModel,
    private val formatMime: MutableState<String?>,
    private val outputExt: MutableState<String?>,
    private val selectedFormat: MutableState<String?>,
    private val outputName: MutableState<String?>,
    private val hasDoneAndResulted: MutableState<Boolean?>?
) : () -> Unit {
    override fun invoke() {
        // These writes happen before the launch, so observers see the new processing state at
        // once.
        hasError.value = false
        isProcessing.value = true
        isDone.value = false
        // launch returns immediately, so invoke does not wait for the save to finish.
        scope.launch { SaveChangesCoroutine(context, uri, blocks, viewModel, formatMime, outputExt, selectedFormat, outputName, isProcessing, hasDoneAndResulted) }
    }
}
