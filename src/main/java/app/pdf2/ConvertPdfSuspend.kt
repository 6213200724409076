package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.PageSizeConfigurer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO and returns the configurer's Boolean result unchanged.
 */
suspend fun convertPdf(
    context: Context,
    pdfInput: Uri,
    fileName: String,
    pageSize: String,
    invertBitmapColors: Boolean,
    shouldInvert: Boolean
): Boolean = withContext(Dispatchers.IO) {
    // Arguments are positional: shouldInvert goes before invertBitmapColors, the reverse of this
    // signature.
    PageSizeConfigurer(context, pdfInput, pageSize, fileName, shouldInvert, invertBitmapColors)
}
