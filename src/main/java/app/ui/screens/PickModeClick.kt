package app.ui.screens

import app.pdf.PdfTextBlock
import app.pdf2.PdfViewModel
import kotlinx.coroutines.launch

class PickModeClick(
    private val selectedMode: EditorTool,
    private val focusManager: androidx.compose.ui.focus.FocusManager,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val modeState: androidx.compose.runtime.MutableState<EditorTool>,
    private val outputState: androidx.compose.runtime.MutableState<String?>,
    private val errorState: androidx.compose.runtime.MutableState<Int?>,
    private val imagesState: androidx.compose.runtime.MutableState<List<PdfTextBlock>>,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val controller: PdfViewModel,
    private val context: android.content.Context,
    private val fileUri: android.net.Uri,
    private val statusState: androidx.compose.runtime.MutableState<Int>
) {
  operator fun invoke() {
    // Changing tool drops the selected item and the text block being edited, so they are not
    // shown under the new tool.
    modeState.value = selectedMode
    outputState.value = null
    errorState.value = null
    focusManager.clearFocus()
    // Loading starts only for TEXT mode when no text blocks are present and no load is already
    // running, so repeated taps do not start duplicate loads.
    if (selectedMode == EditorTool.TEXT &&
        imagesState.value.isEmpty() &&
        !loadingState.value) {
      // Launched in the given scope, so the load is cancelled along with that scope.
      scope.launch {
        TextLoadTask(
            controller = controller,
            context = context,
            fileUri = fileUri,
            statusState = statusState,
            imagesState = imagesState
        )
      }
    }
  }
}

/** Loads the text blocks of the page in [statusState] (1-based). */
private suspend fun TextLoadTask(
    controller: PdfViewModel,
    context: android.content.Context,
    fileUri: android.net.Uri,
    statusState: androidx.compose.runtime.MutableState<Int>,
    imagesState: androidx.compose.runtime.MutableState<List<PdfTextBlock>>,
) {
    imagesState.value = controller.extractTextBlocks(context, fileUri, statusState.value)
}
