/*
 * Routes an untyped picker result into two shared states chosen by mode. Each branch casts the
 * argument to the type its mode expects, so a value of another type throws ClassCastException.
 */
package app.ui.screens

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class PickerCallback(
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0, 1 -> setOffset(p1 as Offset)
            2 -> {
                val list = p1 as List<*>
                // An empty list leaves both states unchanged, while a non-empty list clears the
                // secondary state.
                if (list.isNotEmpty()) {
                    primaryState.value = list
                    secondaryState.value = null
                }
            }
            else -> {
                // Any mode other than 0, 1 or 2 expects a Bitmap and sets the secondary state to
                // false.
                val bitmap = p1 as Bitmap
                primaryState.value = bitmap
                secondaryState.value = false
            }
        }
    }

    private fun setOffset(offset: Offset) {
        when (mode) {
            0 -> {
                primaryState.value = offset
                secondaryState.value = offset
            }
            else -> {
                primaryState.value = offset
                secondaryState.value = offset
            }
        }
    }
}
