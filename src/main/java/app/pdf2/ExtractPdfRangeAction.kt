/*
 * Wraps extracting a page range of one PDF as a suspend OperationResult producer that runs on the
 * IO dispatcher.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.SplitPdf
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExtractPdfRangeAction(
    private val context: Context,
    private val uri: Uri,
    private val fromPage: Int,
    private val toPage: Int,
) : suspend () -> OperationResult {

    override suspend fun invoke(): OperationResult = withContext(Dispatchers.IO) {
        // The output name is fixed, and the page bounds are not checked here, so a reversed or
        // out-of-range pair is forwarded as is.
        runOperation(SplitPdf(context, uri, fromPage, toPage, "fragmento.pdf", null))
    }
}
