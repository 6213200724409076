package app.ui.screens

import app.result.OperationResult
import app.result.SuccessResult
import app.pdf2.PdfViewModel

class ResetAndNotifyAction(
    private val controller: PdfViewModel,
    private val state: OperationResult,
    private val onDone: () -> Unit,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Mode 0 only clears the result, while any other mode also resets areas. Both call onDone
        // only when state is a SuccessResult.
        when (mode) {
            0 -> {
                controller.clearResult()
                if (state is SuccessResult) onDone()
            }
            else -> {
                controller.clearResult()
                controller.clearSearchResults()
                if (state is SuccessResult) onDone()
            }
        }
    }
}
