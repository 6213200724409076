package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.pdf2.PdfViewModel
import app.pdf2.insertImageTask

internal class ConvertClickAction(
    private val maxPages: Int,
    private val viewModel: PdfViewModel,
    private val context: Context,
    private val pdfUri: Uri,
    private val onDone: () -> Unit,
    private val pdfUriState: MutableState<Uri?>,
    private val pageRangeState: MutableState<String>,
    private val qualityState: MutableState<String>,
    private val widthState: MutableState<String>,
    private val heightState: MutableState<String>,
    private val marginState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The Uri held in pdfUriState is sent as imageUri, while pdfUri comes from the
        // constructor. Nothing happens if it is null.
        val uri = pdfUriState.value ?: return
        // A bad number gives 1, and values are clamped to 1..maxPages. If maxPages is 0, the upper
        // bound becomes 1.
        val pageCount = pageRangeState.value.toIntOrNull()?.coerceIn(1, maxPages.coerceAtLeast(1)) ?: 1
        // insertImageTask takes the page, then x, y, width and height in points.
        viewModel.launch {
            insertImageTask(
                context,
                pdfUri,
                uri,
                pageCount,
                qualityState.value.toFloatOrNull() ?: 72f,
                widthState.value.toFloatOrNull() ?: 200f,
                heightState.value.toFloatOrNull() ?: 300f,
                marginState.value.toFloatOrNull() ?: 300f
            )
        }
        // onDone runs right after the job is launched, before insertImageTask finishes.
        onDone()
    }
}
