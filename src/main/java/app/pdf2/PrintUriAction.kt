/*
 * Copies the content behind a URI into a timestamped PDF in the app cache, then hands that file to
 * PrintPdfCoroutine on the main dispatcher.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class PrintUriAction(
    private val context: Context,
    private val uri: Uri,
) {

    suspend operator fun invoke() {
        try {
            val tempFile = File(context.cacheDir, "print_${System.currentTimeMillis()}.pdf")
            // If the resolver gives a null stream, the method returns early and nothing is
            // printed.
            context.contentResolver.openInputStream(uri)?.use { input ->
                tempFile.outputStream().use { output -> input.copyTo(output) }
            } ?: return
            // An empty copy is skipped, so printing starts only when bytes were written.
            if (tempFile.exists() && tempFile.length() > 0) {
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Main, PrintPdfCoroutine(context, tempFile, null) as suspend CoroutineScope.() -> Any?)
            }
        } catch (e: Exception) {
            // Failures are ignored; nothing is printed.
        }
    }
}
