/*
 * One click handler for two screens, fixed at construction. The compress branch hands
 * CompressPdfCoroutine to runWithLoading. The other branch reads a text and a source file name
 * from the two states and calls saveOcrText. CompressToolScreen builds it with kind 0, the picked
 * uri and the quality state.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.pdf2.CompressPdfCoroutine
import app.pdf2.PdfViewModel2
import app.pdf2.saveOcrText
import app.result.OperationResult

/**
 * A kind of 0 compresses the PDF, and any other kind saves OCR text. The two states hold different
 * types depending on the kind.
 */
class CompressOrSaveOcrAction(val viewModel: PdfViewModel2, val context: Context, val primaryState: MutableState<*>, val secondaryState: MutableState<*>, val kind: Int) : () -> Unit {
  override fun invoke() {
    if (kind == 0) {
      // This throws if no document URI is set. The cast also fails if the state holds another
      // type.
      val docUri = (primaryState.value as Uri?)!!
      // The enum's number is what the coroutine receives, e.g. 96 for MEDIUM.
      val quality = (secondaryState.value as CompressionQuality).quality
      @Suppress("UNCHECKED_CAST")
      viewModel.runWithLoading(CompressPdfCoroutine(context, docUri, viewModel, quality, null) as suspend () -> OperationResult)
      return
    }

    val text = primaryState.value as String
    val sourceFileName = secondaryState.value as String
    // saveOcrText runs in viewModelScope without runWithLoading, so it gets no loading wrapper and
    // is cancelled when the view model is cleared.
    viewModel.saveOcrText(sourceFileName, context, text)
  }
}
