package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.ImagesToPdf2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuildPdfFromImagesAction(
    private val context: Context,
    private val name: String,
    private val pages: List<Uri>,
) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // The name is passed as given, with the image list.
        ImagesToPdf2(context, name, pages)
    }
}
