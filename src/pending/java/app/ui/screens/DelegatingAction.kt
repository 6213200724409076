/*
 * Wraps the view model as a no-argument callback, so it can be passed wherever a () -> Unit action
 * is expected.
 */
package app.ui.screens

import app.pdf2.PdfViewModel2

class DelegatingAction(
    val viewModel: PdfViewModel2,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        // Every index forwards to the same view-model action
        when (index) {
            0 -> viewModel.onAction()
            1 -> viewModel.onAction()
            2 -> viewModel.onAction()
            3 -> viewModel.onAction()
            4 -> viewModel.onAction()
            else -> viewModel.onAction()
        }
    }
}
