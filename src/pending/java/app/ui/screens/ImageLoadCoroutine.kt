/*
 * Decodes a picked image off the main thread and adds it as an image overlay, 40% of the page
 * width with its aspect ratio kept, placed 10% across and 40% down.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.pdf.PdfPageSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadImageOverlay(
    context: Context,
    uri: Uri,
    imageList: SnapshotStateList<PlacedOverlay>,
    sizeState: MutableState<PdfPageSize?>,
) {
    // If decoding gives null, the function returns early and adds nothing.
    val bitmap = withContext(Dispatchers.IO) {
        decodeBitmapCoroutine(context, uri)
    } ?: return
    // sizeState must already hold the page size, and a null value throws here.
    val size = sizeState.value!!
    val aspectRatio = bitmap.height.toFloat() / bitmap.width
    val imageW = size.widthPt * 0.4f
    // For example, a 600pt-wide page and a 1000×500 image give 240pt by 120pt.
    val imageH = imageW * aspectRatio
    imageList.add(
        PlacedOverlay(
            type = PageItemType.IMAGE,
            xPt = size.widthPt * 0.1f,
            yPt = size.heightPt * 0.4f,
            wPt = imageW,
            hPt = imageH,
            imageBitmap = bitmap,
        ),
    )
}
