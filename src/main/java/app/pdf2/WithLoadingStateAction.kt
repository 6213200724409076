package app.pdf2

import app.result.ErrorResult
import app.result.ExportStateLoading
import app.result.OperationResult

class WithLoadingStateAction(
    private val viewModel: PdfViewModel,
    private val work: suspend () -> OperationResult,
) {
    suspend operator fun invoke() {
        viewModel._loading.value = true
        // Result shows the loading state until work returns, then holds its value (an ErrorResult
        // with the message of what it threw).
        viewModel._result.value = ExportStateLoading
        try {
            viewModel._result.value = work()
        } catch (e: Exception) {
            viewModel._result.value = ErrorResult(e.message ?: e.toString())
        } finally {
            viewModel._loading.value = false
        }
    }
}
