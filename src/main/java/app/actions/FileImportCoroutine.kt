/*
 * Converts an image file to PDF on the IO dispatcher, then releases the busy flag. On success it
 * opens the new PDF in the editor with the text tool and a visible card.
 */
package app.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import app.model.DocumentFormat
import app.model.DocumentItem
import app.pdf.imageUriToPdf
import app.pdf2.PdfViewModel
import app.ui.screens.EditorTool
import app.ui.screens.setFlag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Converts the item's file to PDF off the main thread, then loads the result and shows it. */
internal suspend fun fileImportCoroutine(
    context: Context,
    item: DocumentItem,
    converter: PdfViewModel,
    busy: MutableState<Boolean>,
    resultItem: MutableState<DocumentItem?>,
    toolState: MutableState<EditorTool?>,
    cardVisible: MutableState<Boolean>
) {
    val pdf = withContext(Dispatchers.IO) { imageUriToPdf(context, item.uri) }
    // The flag is cleared before the result is checked, so a failed conversion still lets the user
    // retry.
    busy.value = false
    if (pdf != null) {
        // "foto.jpg" becomes "foto.pdf", and a name without a dot, such as "scan", becomes
        // "scan.pdf".
        resultItem.value = DocumentItem(pdf, item.name.substringBeforeLast('.') + ".pdf", DocumentFormat.PDF)
        converter.loadDocument(context, pdf)
        toolState.value = EditorTool.TEXT
        setFlag(cardVisible, true)
    }
}
