package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.insertImageIntoPdf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun imageToPdfTask(
    context: Context,
    sourceUri: Uri,
    imageUri: Uri,
    page: Int,
    zoom: Float,
    rotation: Float,
    x: Float,
    y: Float
) = withContext(Dispatchers.IO) {
    // The callee's argument order differs from this function's: x and y come first, and the source
    // URI comes after the image URI.
    insertImageIntoPdf(x, y, zoom, rotation, page, context, imageUri, sourceUri, "con_imagen.pdf")
}
