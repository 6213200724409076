package app.pdf2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the cache write on the IO dispatcher, then reports its boolean result on the caller's
 * context.
 */
suspend fun fileExistsCheck(updateStatus: (Boolean) -> Unit, context: Context, fileName: String) {
    val result = withContext(Dispatchers.IO) { saveTextToCacheCoroutine(context, fileName) }
    updateStatus(result)
}
