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
suspend fun changePdfPageSize(
    context: Context,
    pdfInput: Uri,
    pageSize: String,
    customName: String,
    landscape: Boolean,
    overwriteFile: Boolean
): OperationResult = withContext(Dispatchers.IO) {
    // Arguments are positional: customName goes before pageSize, and overwriteFile before landscape,
    // the reverse of this signature.
    runOperation(PageSizeConfigurer(context, pdfInput, customName, pageSize, null, overwriteFile, landscape))
}
