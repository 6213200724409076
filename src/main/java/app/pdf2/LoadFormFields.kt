/*
 * Lists a PDF's form fields on the IO dispatcher and replaces formFields with the new list; the
 * loading flag is left untouched.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.listPdfFormFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Form fields are listed on IO, then published to formFields on the caller's context.
 */
suspend fun loadFormFields(viewModel: PdfViewModel, context: Context, uri: Uri) {
    val fields = withContext(Dispatchers.IO) {
        listPdfFormFields(context, uri)
    }
    viewModel._formFields.value = fields
}
