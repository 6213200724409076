package app.ui.screens

import app.pdf.PdfTextBlock
import app.pdf2.PdfViewModel
import kotlinx.coroutines.launch

class PickModeClick(
    private val tool: EditorTool,
    private val focusManager: androidx.compose.ui.focus.FocusManager,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val toolState: androidx.compose.runtime.MutableState<EditorTool>,
    private val selectedIdState: androidx.compose.runtime.MutableState<String?>,
    private val editingIndexState: androidx.compose.runtime.MutableState<Int?>,
    private val textBlocksState: androidx.compose.runtime.MutableState<List<PdfTextBlock>>,
    private val isRenderingState: androidx.compose.runtime.MutableState<Boolean>,
    private val viewModel: PdfViewModel,
    private val context: android.content.Context,
    private val uri: android.net.Uri,
    private val currentPageState: androidx.compose.runtime.MutableState<Int>
) {
  operator fun invoke() {
    // Changing tool drops the selected item and the text block being edited, so they are not
    // shown under the new tool.
    toolState.value = tool
    selectedIdState.value = null
    editingIndexState.value = null
    focusManager.clearFocus()
    // Loading starts only for TEXT mode when no text blocks are present and no load is already
    // running, so repeated taps do not start duplicate loads.
    if (tool == EditorTool.TEXT &&
        textBlocksState.value.isEmpty() &&
        !isRenderingState.value) {
      // Launched in the given scope, so the load is cancelled along with that scope.
      scope.launch {
        loadTextBlocks(
            viewModel = viewModel,
            context = context,
            uri = uri,
            currentPageState = currentPageState,
            textBlocksState = textBlocksState
        )
      }
    }
  }
}

/** Loads the text blocks of the page in [currentPageState] (1-based). */
private suspend fun loadTextBlocks(
    viewModel: PdfViewModel,
    context: android.content.Context,
    uri: android.net.Uri,
    currentPageState: androidx.compose.runtime.MutableState<Int>,
    textBlocksState: androidx.compose.runtime.MutableState<List<PdfTextBlock>>,
) {
    textBlocksState.value = viewModel.extractTextBlocks(context, uri, currentPageState.value)
}
