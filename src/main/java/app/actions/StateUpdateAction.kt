/*
 * Maps a numeric kind to one fixed write on a shared MutableState. It is packaged as a
 * Function0<Unit> so that an instance can be passed straight to an onClick parameter.
 */
package app.actions

import androidx.compose.runtime.MutableState
import app.ui.screens.setFlag

class StateUpdateAction(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Kinds 1 to 3 write the tab indices 0 to 2 that BarContent tests for selection. Several
        // kinds share an effect; for example, 14 through 17 all call setFlag with enabled false.
        // Any kind outside 0 to 27 writes 0.
        when (kind) {
            0 -> setFlag(state, enabled = false)
            1 -> state.value = 0
            2 -> state.value = 1
            3 -> state.value = 2
            4 -> state.value = true
            5 -> setFlag(state, enabled = true)
            6 -> state.value = true
            7 -> setFlag(state, enabled = true)
            8 -> state.value = 0
            9 -> state.value = 1
            10 -> state.value = false
            11 -> state.value = false
            12 -> state.value = false
            13 -> state.value = true
            14 -> setFlag(state, enabled = false)
            15 -> setFlag(state, enabled = false)
            16 -> setFlag(state, enabled = false)
            17 -> setFlag(state, enabled = false)
            18 -> state.value = true
            // The state must already hold a Boolean or the cast throws; each call flips true to
            // false and back.
            19 -> state.value = !(state.value as Boolean)
            20 -> setFlag(state, enabled = true)
            21 -> setFlag(state, enabled = false)
            22 -> state.value = null
            23 -> state.value = null
            24 -> state.value = null
            25 -> state.value = true
            26 -> state.value = false
            27 -> state.value = false
            else -> state.value = 0
        }
    }
}
