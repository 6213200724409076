package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.RotatePdfPages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RotatePdfAction(
    private val context: Context,
    private val uri: Uri,
    private val degrees: Int,
    private val applyToAll: Boolean,
) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // No page list is passed; only degrees and applyToAll are given.
        RotatePdfPages(
            degrees = degrees,
            context = context,
            fileUri = uri,
            outputName = "rotado.pdf",
            pages = null,
            applyToAll = applyToAll,
        )
    }
}
