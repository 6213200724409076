/*
 * Clears a tool's UI state as a no-argument callback. Kinds 2 and 3 set the state to false and
 * drop the view model's selection. Every other kind sets the state to null and calls
 * clearToolResult. Kind 6 and any unlisted kind clear the result before nulling the state, while
 * kinds 0, 1, 4 and 5 do the reverse.
 */
package app.actions

import androidx.compose.runtime.MutableState
import app.pdf2.PdfViewModel2

internal class ResetAction(
    private val viewModel: PdfViewModel2,
    private val state: MutableState<Any?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = null
                viewModel.clearToolResult()
            }

            1 -> {
                state.value = null
                viewModel.clearToolResult()
            }

            2 -> {
                state.value = false
                viewModel.selection.value = null
            }

            3 -> {
                state.value = false
                viewModel.selection.value = null
            }

            4 -> {
                state.value = null
                viewModel.clearToolResult()
            }

            5 -> {
                state.value = null
                viewModel.clearToolResult()
            }

            6 -> {
                viewModel.clearToolResult()
                state.value = null
            }

            else -> {
                viewModel.clearToolResult()
                state.value = null
            }
        }
    }

}
