package app.pdf2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.pdf.SignPdf
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignPdfAction(
    private val context: Context,
    private val uri: Uri,
    private val signature: Bitmap,
    private val pageIndex: Int,
    private val left: Float,
    private val top: Float,
    private val right: Float,
    private val bottom: Float,
    private val visibleStamp: Boolean,
    private val signerName: String,
) : suspend () -> OperationResult {

    override suspend fun invoke(): OperationResult = withContext(Dispatchers.IO) {
        // Positional call: the rectangle is passed as right, bottom, left, top, in that order.
        runOperation(SignPdf(
            right, bottom, left, top, pageIndex,
            context, signature, uri, "firmado.pdf",
            signerName, null, visibleStamp,
        ))
    }
}
