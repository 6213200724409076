/*
 * Counts a PDF's pages on the IO dispatcher, stores the count, then bumps pageCountLoads. A
 * StateFlow ignores an equal value, so the counter changes even when the count does not.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.countPdfPages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPageCount(viewModel: PdfViewModel, context: Context, uri: Uri) {
    val count = withContext(Dispatchers.IO) {
        countPdfPages(context, uri)
    }
    viewModel._pageCount.value = count
    // The load count rises by one on each call, e.g. 3 becomes 4.
    viewModel._pageCountLoads.value = viewModel.pageCountLoads.value + 1
}
