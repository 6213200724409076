/*
 * Holds the replace screen's result and close callbacks, enabled flag and view model, and draws
 * CardLayout with them when invoked. Both branches of the variant switch make the same call.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.pdf2.PdfViewModel

private class ReplaceScreenUpdater(private val variant: Int, private val onResult: (String) -> Unit, private val enabled: Boolean, private val onClose: () -> Unit, private val viewModel: PdfViewModel) {
    @Suppress("UNUSED")
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> CardLayout(onResult, enabled, onClose, viewModel)
            else -> CardLayout(onResult, enabled, onClose, viewModel)
        }
    }
}
