package app.ui.screens

import androidx.compose.runtime.MutableState

/** Writes a Boolean flag into a state. */
@Suppress("UNCHECKED_CAST")
fun setFlag(state: MutableState<*>, enabled: Boolean) {
    (state as MutableState<Boolean>).value = enabled
}
