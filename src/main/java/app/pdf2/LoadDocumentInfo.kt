/*
 * Reads a PDF's metadata on the IO dispatcher, then overwrites documentInfo with whatever
 * readPdfInfo returned, so the last load to finish wins.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.readPdfInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The PDF info read on IO is stored in the documentInfo state.
 */
suspend fun loadDocumentInfo(viewModel: PdfViewModel, context: Context, uri: Uri) {
    val info = withContext(Dispatchers.IO) {
        readPdfInfo(context, uri)
    }
    viewModel._documentInfo.value = info
}
