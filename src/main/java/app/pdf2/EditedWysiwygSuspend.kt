package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.WysiwygEditor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO. The output name is fixed, so every call uses the same name.
 */
suspend fun editedWysiwyg(
    context: Context,
    pdfInput: Uri,
    pageIndex: Int,
    content: String,
    images: List<Uri?>,
    useTrueColor: Boolean
): Boolean = withContext(Dispatchers.IO) {
    WysiwygEditor(pageIndex, context, pdfInput, "editado_wysiwyg.pdf", content, images, useTrueColor)
}
