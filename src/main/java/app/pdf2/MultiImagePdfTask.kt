package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.insertTableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun multiImagePdfTask(
    context: Context,
    sourceUri: Uri,
    format: Int,
    startPage: Int,
    endPage: Int,
    startX: Float,
    startY: Float,
    endX: Float,
    outputName: String,
    textLines: List<Any>,
    doCompress: Boolean
) = withContext(Dispatchers.IO) {
    // The callee takes startY before startX, and endPage before startPage. The positional order
    // written here must be kept.
    insertTableCoroutine(startY, startX, endX, endPage, startPage, format, context, sourceUri, outputName, textLines, doCompress)
}
