/*
 * Passes the PDF and the page set removePages to a PageRemover, runs it through runOperation on
 * Dispatchers.IO, and returns its result.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.PageRemover
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun organizePdf(
    context: Context,
    pdfInput: Uri,
    removePages: Set<Int>
): OperationResult = withContext(Dispatchers.IO) {
    // removePages is forwarded unchecked, so an empty set reaches PageRemover unchanged.
    runOperation(PageRemover(context, pdfInput, "organizado.pdf", removePages, null))
}
