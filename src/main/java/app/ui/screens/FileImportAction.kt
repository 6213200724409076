/*
 * Turns a picked document into a URI to display: WORD and EXCEL files are converted to a temporary
 * PDF on the IO dispatcher, while every other format passes through unchanged.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.model.DocumentFormat
import app.pdf.exportOfficeToPdfTemp
import app.pdf.getFileUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileImportAction(
    private val format: DocumentFormat,
    private val context: Context,
    private val uri: Uri,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val resultState: MutableState<Uri?>
) {
  suspend operator fun invoke() {
    if (format == DocumentFormat.WORD || format == DocumentFormat.EXCEL) {
      loadingState.value = true
      errorState.value = false
      val converted =
          withContext(Dispatchers.IO) { context.exportOfficeToPdfTemp(uri, format) }
      // A null result means the conversion failed, so the error flag is raised and resultState
      // keeps its earlier value.
      if (converted != null) {
        resultState.value = getFileUri(context, converted)
      } else {
        errorState.value = true
      }
      loadingState.value = false
    } else {
      resultState.value = uri
    }
  }
}
