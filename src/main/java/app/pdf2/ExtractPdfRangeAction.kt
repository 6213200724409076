package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.SplitPdf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExtractPdfRangeAction(
    private val context: Context,
    private val uri: Uri,
    private val fromPage: Int,
    private val toPage: Int,
) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Both page bounds are passed unchanged; output name is fixed.
        SplitPdf(context, uri, fromPage, toPage, "fragmento.pdf")
    }
}
