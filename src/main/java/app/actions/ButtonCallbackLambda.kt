package app.actions

import androidx.compose.runtime.MutableState

/**
 * Click handler that passes the current value of [state] to [callback].
 * Modes 0 and 1 pass it as a String, any other mode as an Int.
 */
class ButtonCallbackLambda(
    val callback: Function1<*, *>,
    val state: MutableState<*>,
    val mode: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Both casts run on each click, so a mismatched callback or state value throws then. Other
        // modes truncate any Number, so 2.9 becomes 2.
        when (mode) {
            0 -> {
                (callback as (String) -> Unit).invoke(state.value as String)
            }
            1 -> {
                (callback as (String) -> Unit).invoke(state.value as String)
            }
            else -> {
                (callback as (Int) -> Unit).invoke((state.value as Number).toInt())
            }
        }
    }
}
