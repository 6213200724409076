package app.ui.screens

import androidx.compose.runtime.MutableState
import app.pdf2.PdfViewModel

/**
 * Both actions also call clearSearchResults whenever the query or mode changes.
 */
internal fun PdfViewModel.ClearSearchAction(
    queryState: MutableState<String>,
): () -> Unit = {
    queryState.value = ""
    clearSearchResults()
}

internal fun PdfViewModel.SelectSearchModeAction(
    modeState: MutableState<TextToolMode>,
): () -> Unit = {
    modeState.value = TextToolMode.SEARCH
    clearSearchResults()
}
