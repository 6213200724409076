package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.MergePdfCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MergePdfAction(
    private val context: Context,
    private val pages: List<Uri>,
) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; output name is fixed, whatever the pages are.
        MergePdfCoroutine(context, "combinado.pdf", pages)
    }
}
