package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.PdfTextReplacer
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SecurePdfAction(
    private val context: Context,
    private val uri: Uri,
    private val outputName: String,
    private val ownerPassword: String,
    private val userPassword: String,
    private val allowPrinting: Boolean,
) : suspend () -> OperationResult {

    override suspend fun invoke(): OperationResult = withContext(Dispatchers.IO) {
        // Positional call: the user password comes before the owner password, the reverse of the
        // constructor.
        PdfTextReplacer(context, uri, outputName, userPassword, ownerPassword, allowPrinting).replace()
    }
}
