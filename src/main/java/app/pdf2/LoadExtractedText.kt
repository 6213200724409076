/*
 * Extracts a PDF's text on the IO dispatcher and publishes it to extractedText. It uses the same
 * loading flag as launch, so a task launched during the read is refused.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.extractPdfText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadExtractedText(viewModel: PdfViewModel, context: Context, uri: Uri) {
    // The loading flag brackets the IO read, and only the first element of the result is kept.
    viewModel._loading.value = true
    val textAndPages = withContext(Dispatchers.IO) { extractPdfText(context, uri) }
    viewModel._extractedText.value = textAndPages.first
    viewModel._loading.value = false
}
