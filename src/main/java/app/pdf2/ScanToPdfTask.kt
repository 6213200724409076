package app.pdf2

import android.content.Context
import app.pdf.imagesToPdf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The output name is fixed, so every call writes to "escaneado.pdf".
 */
suspend fun scanToPdfTask(context: Context, images: List<Any>) = withContext(Dispatchers.IO) {
    imagesToPdf(context, "escaneado.pdf", images)
}
