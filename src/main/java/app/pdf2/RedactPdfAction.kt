package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.RedactAreasCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RedactPdfAction(
    private val context: Context,
    private val uri: Uri,
    private val pages: List<RedactPage>,
    private val redactImages: Boolean,
    private val password: String?,
) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Password may be null and is passed through unchanged.
        RedactAreasCoroutine(
            context, uri, "redactado.pdf", password, pages, redactImages
        )
    }
}
