/*
 * A find-and-replace task object that PdfViewModel.replaceText hands to launch; invoking it runs
 * PdfTextReplacer on the IO dispatcher and returns its OperationResult.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.PdfTextReplacer
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Built with every argument up front, so launch can drop it while loading without running
 * anything.
 */
class ReplaceTextAction(
    private val context: Context,
    private val uri: Uri,
    private val searchTerm: String,
    private val replaceText: String,
    private val customName: String,
    private val overwriteFile: Boolean,
) : suspend () -> OperationResult {

    override suspend fun invoke(): OperationResult = withContext(Dispatchers.IO) {
        // Positional call: the custom name comes before the replacement text, the reverse of the
        // constructor.
        PdfTextReplacer(context, uri, searchTerm, customName, replaceText, overwriteFile).replace()
    }
}
