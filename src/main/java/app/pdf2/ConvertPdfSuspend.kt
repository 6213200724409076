package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.PageSizeConfigurer
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO and returns the configurer's result unchanged.
 */
suspend fun convertPdf(
    context: Context,
    pdfInput: Uri,
    fileName: String,
    pageSize: String,
    invertBitmapColors: Boolean,
    shouldInvert: Boolean
): OperationResult = withContext(Dispatchers.IO) {
    // Arguments are positional: shouldInvert goes before invertBitmapColors, the reverse of this
    // signature.
    runOperation(PageSizeConfigurer(context, pdfInput, pageSize, fileName, null, shouldInvert, invertBitmapColors))
}
