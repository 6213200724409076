/*
 * Reads the scanned image uris from the state once and passes them, with a timestamped file name,
 * to the view model's PDF builder.
 */
package app.actions

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.pdf2.PdfViewModel

/** Crea un PDF con las imágenes escaneadas. */
fun buildScanPdf(viewModel: PdfViewModel, context: Context, images: MutableState<List<Uri>>) {
    val imageUris = images.value
    // The millisecond timestamp varies the file name between runs, for example
    // escaneado_123456.pdf.
    val outName = "escaneado_" + System.currentTimeMillis() + ".pdf"
    viewModel.createPdfFromImages(context, imageUris, outName)
}
