package app.ui.screens

import app.result.OperationResult
import app.result.SuccessResult
import app.pdf2.PdfViewModel

class ResetAndNotifyAction(
    private val viewModel: PdfViewModel,
    private val result: OperationResult,
    private val onDone: () -> Unit,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Mode 0 only clears the result, while any other mode also resets areas. Both call onDone
        // only when result is a SuccessResult.
        when (mode) {
            0 -> {
                viewModel.clearResult()
                if (result is SuccessResult) onDone()
            }
            else -> {
                viewModel.clearResult()
                viewModel.clearSearchResults()
                if (result is SuccessResult) onDone()
            }
        }
    }
}
