/*
 * Dismiss handler for result dialogs, called as a plain function from a dialog's onDismissRequest.
 */
package app.ui.screens

import app.pdf2.PdfViewModel

class ResultDialogDismissAction(
    private val viewModel: PdfViewModel,
    private val action: Int
) {
  operator fun invoke() {
    viewModel.clearResult()
    // Every action clears the result. Only action 2 also resets areas.
    if (action == 2) {
      viewModel.clearSearchResults()
    }
  }
}
