package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.PdfCompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO with the fixed output name "comprimido.pdf" on every call.
 */
suspend fun compressPdf(
    context: Context,
    pdfInput: Uri
): Boolean = withContext(Dispatchers.IO) {
    PdfCompressor(context, pdfInput, "comprimido.pdf")
}
