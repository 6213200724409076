package app.pdf2

import app.result.ExportStateLoading
import app.result.OperationResult

class WithLoadingStateAction(
    private val viewModel: PdfViewModel,
    private val work: suspend () -> OperationResult,
) {
    suspend operator fun invoke() {
        viewModel._loading.value = true
        // Result shows the loading state until work returns, then holds its value.
        viewModel._result.value = ExportStateLoading
        viewModel._result.value = work()
        viewModel._loading.value = false
    }
}
