/*
 * Wraps a signing job on one PDF as a suspend OperationResult producer on the IO dispatcher, using
 * a signature bitmap, a page index and a box on that page.
 */
package app.pdf2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.pdf.SignPdf
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The box values are Floats passed untouched; this class does no unit conversion or bounds check
 * on them or on pageIndex.
 */
class SignPdfAction(
    private val context: Context,
    private val uri: Uri,
    private val signature: Bitmap,
    private val pageIndex: Int,
    private val x: Float,
    private val y: Float,
    private val width: Float,
    private val height: Float,
    private val overwriteFile: Boolean,
    private val customName: String,
) : suspend () -> OperationResult {

    /**
     * customName is non-null here, unlike in RedactPdfAction, and the fixed name firmado.pdf is
     * passed alongside it.
     */
    override suspend fun invoke(): OperationResult = withContext(Dispatchers.IO) {
        // Positional call: the box is passed as width, height, x, y, in that order.
        runOperation(SignPdf(
            width, height, x, y, pageIndex,
            context, signature, uri, "firmado.pdf",
            customName, null, overwriteFile,
        ))
    }
}
