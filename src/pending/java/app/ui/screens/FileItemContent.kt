/*
 * Wraps a document entry as a two-argument lambda taking a Composer and an Int; invoking it shows
 * the stored uri, label, format and view model through ShowDocument with both action callbacks.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.runtime.Composer
import app.pdf2.PdfViewModel2
import app.support.ShowDocument
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class FileItemContent(
    val uri: Uri,
    val label: String,
    val documentFormat: DocumentFormat,
    val viewModel: PdfViewModel2,
    val onAction: () -> Unit,
    val onSecondaryAction: () -> Unit
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        ShowDocument(uri, label, documentFormat, viewModel, onAction, onSecondaryAction)
    }
}
