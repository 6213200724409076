/*
 * Turns one input callback into a write to a shared state, with mode choosing the cast and the
 * filter. The value can be a layout width, a flag raised through setFlag, a Boolean, a non-null
 * Uri, or text. Text is uppercased and trimmed, capped at two digits, stripped to digits, or
 * stripped of slashes.
 */
package app.actions

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.screens.setFlag

// Writes an incoming value into [state]; [mode] selects how the value is filtered first.
internal class FieldUpdater(
    private val state: MutableState<Any?>,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            // Stores the measured width in pixels as a Float, so a width of 320 becomes 320.0f.
            6 -> state.value = (value as LayoutCoordinates).size.width.toFloat()
            7 -> {
                // The cast only checks the type; the position is discarded, and any event raises
                // the flag.
                value as Offset
                setFlag(state, true)
            }
            8 -> state.value = value as Boolean
            15, 26 -> {
                // A null Uri keeps the previous value.
                val uri = value as Uri?
                if (uri != null) state.value = uri
            }
            else -> update(value as String)
        }
    }

    /**
     * Any mode not matched in invoke lands here, so the value must be a String or the cast throws.
     */
    private fun update(v: String) {
        when (mode) {
            0 -> state.value = v.uppercase().trim()
            1 -> state.value = v.uppercase().trim()
            2 -> state.value = v
            // Rejects the whole edit rather than trimming it: "12" is stored, while "123" or "1a"
            // keeps the old value; an empty string passes, since all() is true on empty input.
            3 -> if (v.all { it.isDigit() } && v.length <= 2) state.value = v
            4 -> if (v.all { it.isDigit() } && v.length <= 2) state.value = v
            5 -> state.value = v
            9 -> state.value = v
            // Keeps digits only, so "12a3" becomes "123".
            10 -> state.value = v.filter { it.isDigit() }
            11 -> state.value = v.filter { it.isDigit() }
            12 -> state.value = v.filter { it.isDigit() }
            13 -> state.value = v.filter { it.isDigit() }
            14 -> state.value = v.filter { it.isDigit() }
            16 -> state.value = v
            // Drops every slash, so "12/05" becomes "1205".
            17 -> state.value = v.replace("/", "")
            18 -> state.value = v.replace("/", "")
            19 -> state.value = v.filter { it.isDigit() }
            20 -> state.value = v.filter { it.isDigit() }
            21 -> state.value = v.filter { it.isDigit() }
            22 -> state.value = v.filter { it.isDigit() }
            23 -> state.value = v.filter { it.isDigit() }
            24 -> state.value = v
            25 -> state.value = v
            27 -> state.value = v
            28 -> state.value = v
            else -> state.value = v
        }
    }
}
