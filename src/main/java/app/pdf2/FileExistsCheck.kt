package app.pdf2

import android.content.Context
import app.pdf.runOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the cache write on the IO dispatcher, then reports its boolean result on the caller's
 * context.
 */
/** Writes [text] to a file in filesDir and copies it to Descargas; true when the copy was saved. */
suspend fun saveTextToCacheCoroutine(context: Context, text: String): Boolean =
    runOperation(SaveTextToCacheCoroutine(context, text, null))

suspend fun fileExistsCheck(updateStatus: (Boolean) -> Unit, context: Context, fileName: String) {
    val result = withContext(Dispatchers.IO) { saveTextToCacheCoroutine(context, fileName) }
    updateStatus(result)
}
