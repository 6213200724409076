package app.ui.screens

import app.pdf2.PdfViewModel

class ScanControllerAction(
    private val controller: PdfViewModel,
    private val action: Int
) {
  operator fun invoke() {
    controller.clearResult()
    // Every action clears the result. Only action 2 also resets areas.
    if (action == 2) {
      controller.clearSearchResults()
    }
  }
}
