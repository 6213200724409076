package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.ReorderPagesCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReorderPdfAction(
    private val context: Context,
    private val uri: Uri,
    private val pages: List<Int>,
) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // The page list is passed in the order given.
        ReorderPagesCoroutine(context, uri, pages, "reordenado.pdf")
    }
}
