package app.ui.screens

import app.pdf.PdfTextBlock
import app.pdf2.PdfViewModel
import kotlinx.coroutines.launch
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import android.content.Context
import android.net.Uri

class PickModeClick(
    private val tool: EditorTool,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val toolState: MutableState<EditorTool>,
    private val selectedIdState: MutableState<String?>,
    private val editingIndexState: MutableState<Int?>,
    private val textBlocksState: MutableState<List<PdfTextBlock>>,
    private val isRenderingState: MutableState<Boolean>,
    private val viewModel: PdfViewModel,
    private val context: Context,
    private val uri: Uri,
    private val currentPageState: MutableState<Int>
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
    context: Context,
    uri: Uri,
    currentPageState: MutableState<Int>,
    textBlocksState: MutableState<List<PdfTextBlock>>,
) {
    textBlocksState.value = viewModel.extractTextBlocks(context, uri, currentPageState.value)
}
