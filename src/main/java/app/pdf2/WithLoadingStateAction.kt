package app.pdf2

import app.state.ExportStateLoading

class WithLoadingStateAction(
    private val viewModel: PdfViewModel,
    private val work: suspend () -> Any,
) {
    suspend operator fun invoke() {
        viewModel.loading.value = true
        // Result shows the loading state until work returns, then holds its value.
        viewModel.result.value = ExportStateLoading
        viewModel.result.value = work()
        viewModel.loading.value = false
    }
}
