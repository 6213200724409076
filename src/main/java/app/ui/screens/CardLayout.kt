package app.ui.screens

import androidx.compose.runtime.MutableState

/** Shared pieces of the card layouts. */
object CardLayout {
    /** The mode a state holds, as a number. */
    fun currentMode(state: MutableState<Any?>): Int = (state.value as Number).toInt()
}
