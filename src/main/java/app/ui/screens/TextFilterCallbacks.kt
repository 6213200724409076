/*
 * Works as one (Any?) -> Unit callback whose behaviour is fixed by kind. Kinds 0 and 1 store the
 * text with its non-digits removed, and 2 stores a ToolDef. Kinds 3 and 4 pass a non-empty list to
 * a function held in state, and 5 passes a non-null Uri to a function held in state. Any other
 * kind stores the text as it is.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.runtime.MutableState

// kind selects which of the merged callbacks runs
class TextFilterCallbacks(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> updateText(p1 as String)
            1 -> updateText(p1 as String)
            2 -> state.value = p1 as ToolDef
            // The static type List<*> picks the List overload, so this does not recurse into
            // itself.
            3 -> invoke(p1 as List<*>)
            4 -> invoke(p1 as List<*>)
            5 -> {
                (p1 as Uri?)?.let { value ->
                    (state.value as ((Uri) -> Unit)?)?.invoke(value)
                }
            }
            else -> updateText(p1 as String)
        }
    }

    fun invoke(data: List<*>) {
        when (kind) {
            3 -> {
                // Empty lists and a null function are ignored, and element types go unchecked.
                if (data.isNotEmpty()) {
                    (state.value as ((List<Int>) -> Unit)?)?.invoke(data as List<Int>)
                }
            }
            else -> {
                if (data.isNotEmpty()) {
                    (state.value as ((List<String>) -> Unit)?)?.invoke(data as List<String>)
                }
            }
        }
    }

    fun updateText(text: String) {
        when (kind) {
            // For example, "12a3" becomes "123".
            0 -> state.value = text.filter { it.isDigit() }
            1 -> state.value = text.filter { it.isDigit() }
            else -> state.value = text
        }
    }
}
