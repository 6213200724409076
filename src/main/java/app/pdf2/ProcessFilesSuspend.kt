package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.MergePdfTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO so the blocking file work stays off the caller's thread. mode becomes
 * replaceLastPage.
 */
suspend fun processFiles(
    context: Context,
    filas: List<Uri?>,
    pdfInput: Uri,
    mode: Boolean,
    fileName: String,
    startPage: Int
): Boolean = withContext(Dispatchers.IO) {
    MergePdfTask(
        startPage = startPage,
        context = context,
        pdfUri = pdfInput,
        outputName = fileName,
        imageUris = filas,
        replaceLastPage = mode
    )
}
