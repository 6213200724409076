package app.ui.screens

class SetTextValue(
    private val kind: Int,
    private val state: androidx.compose.runtime.MutableState<String>,
    private val text: String
) {
  /**
   * Overwrites the state with the fixed text on every call.
   */
  operator fun invoke() {
    state.value = text
  }
}
