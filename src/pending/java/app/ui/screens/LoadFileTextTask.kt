/*
 * Loads a file's text into state: it sets the loading flag, runs the extraction on the IO
 * dispatcher, then stores the result and clears the flag on the caller's context.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadFileTextTask(
    context: Context,
    uri: Uri,
    loading: MutableState<Boolean>,
    currentResult: MutableState<String?>
) {
    loading.value = true
    val text = withContext(Dispatchers.IO) { extractTextJob(context, uri, null) }
    currentResult.value = text
    loading.value = false
}
