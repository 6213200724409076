package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.fillPdfForm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The output name is fixed, so every call writes to "formulario_relleno.pdf".
 */
suspend fun formFillTask(context: Context, uri: Uri, values: Map<String, String>) = withContext(Dispatchers.IO) {
    fillPdfForm(context, uri, "formulario_relleno.pdf", values)
}
