package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.pdfTextReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun importFileLoader(viewModel: PdfViewModel, context: Context, uri: Uri) {
    // The loading flag brackets the IO read, and only the first element of the result is kept.
    viewModel.loading.value = true
    val name = withContext(Dispatchers.IO) { pdfTextReader(context, uri) }
    viewModel.customName.value = name.first
    viewModel.loading.value = false
}
