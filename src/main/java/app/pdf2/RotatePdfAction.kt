/*
 * Wraps rotating the pages of one PDF by a given angle as a suspend OperationResult producer that
 * runs on the IO dispatcher.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.RotatePdfPages
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RotatePdfAction(
    private val context: Context,
    private val uri: Uri,
    private val degrees: Int,
    private val restoreOriginal: Boolean,
) : suspend () -> OperationResult {

    /**
     * Degrees comes first in this call, ahead of context, and restoreOriginal is forwarded last.
     */
    override suspend fun invoke(): OperationResult = withContext(Dispatchers.IO) {
        // No page list is passed, so every page turns.
        runOperation(RotatePdfPages(degrees, context, uri, "rotado.pdf", null, null, restoreOriginal))
    }
}
