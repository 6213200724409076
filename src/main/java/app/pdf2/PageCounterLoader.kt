package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.countPdfPages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pageCounterLoader(viewModel: PdfViewModel, context: Context, uri: Uri) {
    val count = withContext(Dispatchers.IO) {
        countPdfPages(context, uri)
    }
    // The page count is stored in dpi.
    viewModel._dpi.value = count
    // Quality rises by one on each call, e.g. 3 becomes 4; this throws if the value is not a
    // Number.
    viewModel._quality.value = (viewModel.quality.value as Number).toInt() + 1
}
