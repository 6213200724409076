/*
 * Stamps an image onto one page of a PDF on the IO dispatcher and returns the callee's result
 * unchanged; the output name is always "con_imagen.pdf".
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.insertImageIntoPdf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertImageTask(
    context: Context,
    sourceUri: Uri,
    imageUri: Uri,
    page: Int,
    x: Float,
    y: Float,
    width: Float,
    height: Float
) = withContext(Dispatchers.IO) {
    // The callee's argument order differs from this function's: width and height come first, and
    // the source URI comes after the image URI.
    insertImageIntoPdf(width, height, x, y, page, context, imageUri, sourceUri, "con_imagen.pdf")
}
