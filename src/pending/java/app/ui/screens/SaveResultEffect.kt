/*
 * Finishes a pending save after its result arrives. When pendingSaveState is set and the result is
 * present and no longer loading, a successful result with a uri is copied to Downloads and
 * messageState gets a success naming the saved file. In every other case the result itself goes
 * into messageState. The flag is then cleared, so each pending save is handled once.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.support.FormState
import app.support.LoadingResult
import app.support.SuccessResult
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.SaveResultEffect(
    pendingSaveState: MutableState<Boolean>,
    resultState: State<FormState?>,
    context: Context,
    messageState: MutableState<FormState?>,
) {
    if (pendingSaveState.value) {
        // A null or loading result returns without clearing the flag, so a later call finishes the
        // save once the result changes.
        val resultValue = resultState.value ?: return
        if (resultValue is LoadingResult) return
        if (resultValue is SuccessResult) {
            val uri = resultValue.uri
            if (uri != null) {
                val exportedUri = context.saveToDownloads(uri, null)
                // The name comes from the saved uri, then the source uri, then "documento.pdf"; a
                // segment of "docs/a.pdf" gives "a.pdf".
                val filename = exportedUri?.lastPathSegment?.substringAfterLast('/')
                    ?: uri.lastPathSegment?.substringAfterLast('/')
                    ?: "documento.pdf"

                // If the copy returns null, the original result is shown instead of a success
                // message.
                messageState.value = if (exportedUri != null) {
                    SuccessResult(uri, "Cambios guardados en:\nDescargas/$filename")
                } else {
                    resultState.value
                }
            } else {
                messageState.value = resultState.value
            }
        } else {
            messageState.value = resultState.value
        }
        pendingSaveState.value = false
    }
}
