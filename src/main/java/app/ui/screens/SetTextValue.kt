/*
 * Writes a fixed text into the given state each time it is invoked.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState

class SetTextValue(
    private val kind: Int,
    private val state: MutableState<String>,
    private val text: String
) {
  operator fun invoke() {
    state.value = text
  }
}
