/*
 * Click action that sets the font size of the selected entry in a map of text formats. It keeps
 * that entry's bold, italic and colour, and writes a fresh map into the state.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState

class SetFontSizeAction(
    private val fontSize: Float,
    private val selectedKey: MutableState<Int?>,
    private val entries: MutableState<Map<Int, TextFormat>>
) : () -> Unit {
    override fun invoke() {
        selectedKey.value?.let { selectedIndex ->
            val current = entries.value
            val entry = entries.value[selectedIndex]
            // Does nothing when no key is selected. A missing entry starts from a default
            // TextFormat. Assigning a new map is what notifies observers.
            entries.value = current + (selectedIndex to (entry ?: TextFormat()).let { TextFormat(it.bold, it.italic, fontSize, it.colorArgb) })
        }
    }
}
