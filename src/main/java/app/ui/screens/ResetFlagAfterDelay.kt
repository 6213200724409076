/*
 * If the flag is true, waits 1500 ms and then sets it to false; if it is already false, returns at
 * once.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetFlagAfterDelay(
    private val flagState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (flagState.value) {
            delay(1500L)
            flagState.value = false
        }
    }
}
