package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.FreeText
import app.pdf.AddFreeTextsTask
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO so the blocking file work stays off the caller's thread. mode becomes
 * replaceLastPage.
 */
suspend fun processFiles(
    context: Context,
    filas: List<FreeText>,
    pdfInput: Uri,
    mode: Boolean,
    fileName: String,
    startPage: Int
): OperationResult = withContext(Dispatchers.IO) {
    runOperation(AddFreeTextsTask(startPage, context, pdfInput, fileName, filas, null, mode))
}
