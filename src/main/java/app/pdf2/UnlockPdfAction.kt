/*
 * Wraps removing the password from one PDF as a suspend OperationResult producer that runs on the
 * IO dispatcher.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.RemovePasswordCoroutine
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnlockPdfAction(
    private val context: Context,
    private val uri: Uri,
    private val password: String,
) : suspend () -> OperationResult {
    override suspend fun invoke(): OperationResult = withContext(Dispatchers.IO) {
        // The password is passed as given, even when empty, with a fixed output name.
        runOperation(RemovePasswordCoroutine(context, uri, password, "sin_contrasena.pdf", null))
    }
}
