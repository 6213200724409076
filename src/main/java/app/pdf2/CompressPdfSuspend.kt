/*
 * Runs a PdfCompressor for the PDF at pdfInput through runOperation on Dispatchers.IO, so the
 * caller's thread is not blocked, and returns its result.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.PdfCompressor
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun compressPdf(
    context: Context,
    pdfInput: Uri
): OperationResult = withContext(Dispatchers.IO) {
    // The output name is a fixed literal, so every call passes the same one.
    runOperation(PdfCompressor(context, pdfInput, "comprimido.pdf", null))
}
