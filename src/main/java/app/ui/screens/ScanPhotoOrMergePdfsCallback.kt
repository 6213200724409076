/*
 * Activity result callback that hands the result to the view model as background work: either a
 * camera photo becomes a scanned PDF or the picked PDFs are merged.
 */
package app.ui.screens

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.pdf2.MergePdfAction
import app.pdf2.PdfViewModel
import app.pdf2.scanToPdfTask

/**
 * The parameter is typed Any?, so one class fits launchers with different result types. The mode
 * must match the launcher the callback is given to.
 */
internal class ScanPhotoOrMergePdfsCallback(private val mode: Int, private val viewModel: PdfViewModel, private val context: Context) : (Any?) -> Unit {
    /**
     * Mode 0 turns the camera's nullable Bitmap into a scanned PDF and ignores null. Any other
     * mode merges the picked PDFs; it casts to List<Uri>, so null throws.
     */
    override fun invoke(p1: Any?) { when (mode) { 0 -> { val bmp = p1 as Bitmap?; if (bmp != null) viewModel.launch { scanToPdfTask(context, listOf(bmp)) } }; else -> { val uris = p1 as List<Uri>; viewModel.launch(MergePdfAction(context, uris)) } } }
}
