package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.MergePdfCoroutine
import app.pdf.runOperation
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MergePdfAction(
    private val context: Context,
    private val uris: List<Uri>,
) : suspend () -> OperationResult {

    override suspend fun invoke(): OperationResult = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; output name is fixed, whatever the files are.
        runOperation(MergePdfCoroutine(context, "combinado.pdf", uris, null))
    }
}
