/*
 * Suspend wrapper that passes a list of FreeText items to AddFreeTextsTask and returns its
 * OperationResult.
 */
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
 * Runs on Dispatchers.IO so the blocking file work stays off the caller's thread. [texts] go onto
 * [page]; overwriteFile writes the result back over the document.
 */
suspend fun addFreeTextsToPdf(
    context: Context,
    texts: List<FreeText>,
    pdfInput: Uri,
    overwriteFile: Boolean,
    customName: String,
    page: Int
): OperationResult = withContext(Dispatchers.IO) {
    // The page comes first and the null continuation comes before overwriteFile; the switch to
    // Dispatchers.IO inside runOperation does not dispatch again here.
    runOperation(AddFreeTextsTask(page, context, pdfInput, customName, texts, null, overwriteFile))
}
