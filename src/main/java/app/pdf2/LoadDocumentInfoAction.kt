package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.SearchPdfText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadDocumentInfoAction(
    private val viewModel: PdfViewModel,
    private val context: Context,
    private val uri: Uri,
    private val name: String,
) {
    suspend operator fun invoke() {
        // Loading stays true while the text search runs on IO.
        viewModel.loading.value = true
        // The search result is written to resetSignal, not to result.
        viewModel.resetSignal.value =
            withContext(Dispatchers.IO) { SearchPdfText(context, uri, name) }
        viewModel.loading.value = false
    }
}
