package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.pdf2.PdfViewModel
import app.pdf2.SecurePdfAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Kind 0 submits a find/replace action to the view model; any other kind launches the work in the given scope.
internal class ActionHandler(
    val kind: Int,
    val context: Context,
    val showDialog: MutableState<Boolean>,
    val selectedUri: MutableState<Uri?>,
    val findText: MutableState<String>,
    val payload: Any,
    val target: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The dialog closes first. With no selected URI, nothing is submitted.
                showDialog.value = false
                selectedUri.value?.let {
                    (target as PdfViewModel).secure(
                        SecurePdfAction.Encrypt(
                            context,
                            it,
                            findText.value,
                            (payload as MutableState<String>).value,
                            "",
                            null,
                            true,
                        )
                    )
                }
            }
            else -> (payload as CoroutineScope).launch {
                // Here payload must be a CoroutineScope and target a Uri. Parsing runs
                // asynchronously, so invoke returns before it finishes.
                parsePageRange(context, target as Uri, showDialog, selectedUri, findText)
            }
        }
    }
}
