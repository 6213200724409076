/*
 * Implements (Int, Int) -> Unit, so an instance can be passed wherever a two-page callback is
 * expected. The states it holds are the caller's own, so hiding the dialog here shows up wherever
 * that state is read.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.pdf2.ExtractPdfRangeAction
import app.pdf2.PdfViewModel

/** Cierra el diálogo y lanza la acción sobre el rango de páginas indicado. */
class SplitDialogConfirmAction(
        val context: Context,
        val dialogVisible: MutableState<Boolean>,
        val uriState: MutableState<Uri?>,
        val viewModel: PdfViewModel,
) : (Int, Int) -> Unit {
    override fun invoke(startPage: Int, endPage: Int) {
        // The dialog closes even when no URI is set, and then nothing is launched.
        dialogVisible.value = false
        val uri = uriState.value
        if (uri == null) return
        // Pages pass through unchecked; start and end are not compared or clamped here.
        viewModel.launch(
            ExtractPdfRangeAction(
                context,
                uri,
                startPage,
                endPage
            )
        )
    }

}
