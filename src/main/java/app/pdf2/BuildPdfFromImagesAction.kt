/*
 * Wraps building one PDF from a list of image URIs as a suspend function returning
 * OperationResult, so it fits the work type that WithLoadingStateAction takes.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.ImagesToA4Pdf
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuildPdfFromImagesAction(
    private val context: Context,
    private val name: String,
    private val images: List<Uri>,
) : suspend () -> OperationResult {

    override suspend fun invoke(): OperationResult = withContext(Dispatchers.IO) {
        // The name and image list go through as given, with null as the last argument.
        runOperation(ImagesToA4Pdf(context, name, images, null))
    }
}
