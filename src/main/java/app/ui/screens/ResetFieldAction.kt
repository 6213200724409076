/*
 * A click callback that copies the stored text into the caller's text state and then sets the flag
 * state to false, so any composable reading either state recomposes with the new values.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState

/** Compose lambda — asigna [text] al estado y desactiva la bandera. */
class ResetFieldAction(
    private val text: String,
    private val textState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
            when (mode) {
                0 -> {
                    textState.value = text
                    flagState.value = false
                }
                else -> {
                    textState.value = text
                    flagState.value = false
                }
            }
        }
}
