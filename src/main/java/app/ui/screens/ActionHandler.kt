package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.pdf2.PdfViewModel
import app.pdf2.ReplaceTextAction
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

// Kind 0 submits a find/replace action to the view model; any other kind launches the work in the given scope.
@Suppress("UNCHECKED_CAST")
internal class ActionHandler(
    val kind: Int,
    val context: Context,
    val showDialog: MutableState<Boolean>,
    val selectedUri: MutableState<*>,
    val findText: MutableState<String>,
    val payload: Any,
    val target: Any,
) : () -> Unit {
    /** Any other kind: the translate screen's page text, loaded in [scope]. */
    constructor(scope: CoroutineScope, context: Context, uri: Uri, loading: MutableState<Boolean>, pageRange: MutableState<String>, output: MutableState<String>) :
        this(1, context, loading, pageRange, output, scope, uri)

    override fun invoke() {
        when (kind) {
            0 -> {
                // The dialog closes first. With no selected URI, nothing is submitted.
                showDialog.value = false
                (selectedUri.value as Uri?)?.let {
                    (target as PdfViewModel).replaceText(
                        ReplaceTextAction(
                            context,
                            it,
                            findText.value,
                            (payload as MutableState<String>).value,
                            "",
                            true,
                        )
                    )
                }
            }
            else -> (payload as CoroutineScope).launch {
                // Here payload must be a CoroutineScope and target a Uri. Parsing runs
                // asynchronously, so invoke returns before it finishes.
                readPageRangeText(context, target as Uri, showDialog, selectedUri as MutableState<String>, findText)
            }
        }
    }
}

/**
 * The text of the pages in [pageRange] ("2", "1-3"; blank: every page) into [output], [loading]
 * while it is read; an unreadable PDF gives no text.
 */
internal suspend fun readPageRangeText(context: Context, uri: Uri, loading: MutableState<Boolean>, pageRange: MutableState<String>, output: MutableState<String>) {
    loading.value = true
    output.value = withContext(Dispatchers.IO) {
        try {
            val reader = context.contentResolver.openInputStream(uri)!!.use { PdfReader(it) }
            val bounds = pageRange.value.split('-').mapNotNull { it.trim().toIntOrNull() }
            val first = (bounds.firstOrNull() ?: 1).coerceIn(1, reader.numberOfPages)
            val last = (bounds.lastOrNull() ?: reader.numberOfPages).coerceIn(first, reader.numberOfPages)
            (first..last).joinToString("\n") { PdfTextExtractor.getTextFromPage(reader, it) }.also { reader.close() }
        } catch (e: Exception) {
            ""
        }
    }
    loading.value = false
}
