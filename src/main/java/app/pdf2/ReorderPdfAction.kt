/*
 * Wraps reordering the pages of one PDF as a suspend OperationResult producer that runs on the IO
 * dispatcher.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.ReorderPagesCoroutine
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReorderPdfAction(
    private val context: Context,
    private val uri: Uri,
    private val pages: List<Int>,
) : suspend () -> OperationResult {

    override suspend fun invoke(): OperationResult = withContext(Dispatchers.IO) {
        // The page list goes through unchanged, duplicates or gaps included, with a fixed output
        // name.
        runOperation(ReorderPagesCoroutine(context, uri, pages, "reordenado.pdf", null))
    }
}
