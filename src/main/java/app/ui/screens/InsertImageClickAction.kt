/*
 * Converts the insert-image form's text states into a single insertImageTask call launched on the
 * view model, then calls onDone. The states are read when the action is invoked, not when it is
 * built, so edits made after construction still count.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.pdf2.PdfViewModel
import app.pdf2.insertImageTask

internal class InsertImageClickAction(
    private val pageCount: Int,
    private val viewModel: PdfViewModel,
    private val context: Context,
    private val pdfUri: Uri,
    private val onDone: () -> Unit,
    private val imageUriState: MutableState<Uri?>,
    private val pageState: MutableState<String>,
    private val xState: MutableState<String>,
    private val yState: MutableState<String>,
    private val widthState: MutableState<String>,
    private val heightState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The Uri held in imageUriState is sent as imageUri, while pdfUri comes from the
        // constructor. Nothing happens if it is null.
        val uri = imageUriState.value ?: return
        // A bad number gives 1, and values are clamped to 1..pageCount. If pageCount is 0, the
        // upper bound becomes 1.
        val page = pageState.value.toIntOrNull()?.coerceIn(1, pageCount.coerceAtLeast(1)) ?: 1
        // insertImageTask takes the page, then x, y, width and height in points.
        viewModel.launch {
            // Example: pageState "7" with pageCount 5 gives page 5, and empty x and y with width
            // "150" and an empty height give 72, 200, 150 and 300.
            insertImageTask(
                context,
                pdfUri,
                uri,
                page,
                xState.value.toFloatOrNull() ?: 72f,
                yState.value.toFloatOrNull() ?: 200f,
                widthState.value.toFloatOrNull() ?: 300f,
                heightState.value.toFloatOrNull() ?: 300f
            )
        }
        // onDone runs right after the job is launched, before insertImageTask finishes.
        onDone()
    }
}
