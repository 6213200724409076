/*
 * Inserts a rows-by-columns table at a position on one page on the IO dispatcher, passing the
 * custom name, header cells and overwrite flag through unchanged. PdfViewModel.insertTable calls
 * insertTableCoroutine directly instead.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.insertTableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertTableTask(
    context: Context,
    sourceUri: Uri,
    page: Int,
    rows: Int,
    columns: Int,
    x: Float,
    top: Float,
    width: Float,
    customName: String,
    headers: List<Any>,
    overwriteFile: Boolean
) = withContext(Dispatchers.IO) {
    // The callee takes top before x, and columns before rows. The positional order written here
    // must be kept.
    insertTableCoroutine(top, x, width, columns, rows, page, context, sourceUri, customName, headers, overwriteFile)
}
