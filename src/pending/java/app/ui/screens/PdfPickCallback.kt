/*
 * Records a picked Uri and then starts a PDF pick through actions. For a non-null uri it sets
 * pdfUriState and flagState, and stores in launchState a PdfLoadCallback built from repository,
 * context, stateF, stateG and flagState. Only after that does it call actions.launch with the PDF
 * MIME type.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.activity.result.ActivityResultLauncher
import app.actions.PdfLoadCallback
import app.pdf2.PdfViewModel

class PdfPickCallback(
    private val actions: ActivityResultLauncher<Any?>,
    private val pdfUriState: MutableState<Uri?>,
    private val flagState: MutableState<Boolean>,
    private val repository: PdfViewModel,
    private val context: Context,
    private val stateF: MutableState<Any?>,
    private val stateG: MutableState<Any?>,
    private val launchState: MutableState<Any?>
) : (Uri?) -> Unit {
    override operator fun invoke(uri: Uri?) {
        // A null uri changes no state and launches nothing.
        uri?.let {
            pdfUriState.value = it
            flagState.value = true
            launchState.value = PdfLoadCallback(repository, context, stateF, stateG, flagState, 4)
            actions.launch(arrayOf("application/pdf"))
        }
    }
}
