/*
 * Composes one of three screens, chosen by caseIndex, and gives each the same viewModel and
 * onAction.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.pdf2.PdfViewModel

class ScreenRecomposeLambda(
    private val viewModel: PdfViewModel,
    private val onAction: () -> Unit,
    private val changedFlags: Int,
    private val caseIndex: Int
) {
    @Composable
    operator fun invoke() {
    // Only 0 and 1 are matched, so any other value, such as 2 or -1, composes ExportScreen.
    when (caseIndex) {
            0 -> ContextBoundScreen(
                viewModel, onAction
            )
            1 -> ContextBoundPanel(
                viewModel, onAction
            )
            else -> ExportScreen(
                viewModel, onAction
            )
        }
    }
}
