/*
 * A callable search step that PdfViewModel.search starts outside launch. It runs even while
 * another task holds loading, and each call replaces the previous hits in searchResults.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.SearchPdfText
import app.pdf.runOperation

class SearchPdfTextAction(
    private val viewModel: PdfViewModel,
    private val context: Context,
    private val uri: Uri,
    private val query: String,
) {
    suspend operator fun invoke() {
        // Loading stays true while the text search runs on IO.
        viewModel._loading.value = true
        // The search result is written to searchResults, not to result.
        viewModel._searchResults.value = runOperation(SearchPdfText(context, uri, query, null))
        viewModel._loading.value = false
    }
}
