/*
 * Wraps redacting the given areas in one PDF as a suspend OperationResult producer on the IO
 * dispatcher, forwarding the overwrite flag and an optional custom name.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.RedactArea
import app.pdf.RedactAreasCoroutine
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RedactPdfAction(
    private val context: Context,
    private val uri: Uri,
    private val areas: List<RedactArea>,
    private val overwriteFile: Boolean,
    private val customName: String?,
) : suspend () -> OperationResult {

    /**
     * The default output name is fixed, and the areas list goes through as is, so an empty list
     * still runs the operation.
     */
    override suspend fun invoke(): OperationResult = withContext(Dispatchers.IO) {
        // The custom name may be null and is passed through unchanged.
        runOperation(RedactAreasCoroutine(
            context, uri, "redactado.pdf", customName, areas, null, overwriteFile
        ))
    }
}
