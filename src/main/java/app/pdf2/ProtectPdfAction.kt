/*
 * Wraps password protection of one PDF as a suspend OperationResult producer that runs on the IO
 * dispatcher.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.EncryptPdf
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProtectPdfAction(
    private val context: Context,
    private val uri: Uri,
    private val password: String,
) : suspend () -> OperationResult {

    override suspend fun invoke(): OperationResult = withContext(Dispatchers.IO) {
        // The second password argument is the first plus "_owner", so "abc" gives "abc_owner".
        runOperation(EncryptPdf(context, uri, "protegido.pdf", password, password + "_owner", null))
    }
}
