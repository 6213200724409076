/*
 * Callback that, while a counter is below its cap, advances the counter and resets two pieces of
 * Compose state.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

internal class ClearStepAction(
    private val maxCount: Int,
    private val itemList: Ref.ObjectRef<*>,
    private val counter: MutableState<Int>,
    private val doneState: MutableState<Map<*, *>>
) : () -> Unit {
    override fun invoke() {
        // With maxCount 3 and counter at 3 the call does nothing; at 2 it moves to 3 and clears.
        if (counter.value < maxCount) {
            counter.value = counter.value + 1
            doneState.value = emptyMap<Any?, Any?>()
            (itemList.element as SnapshotStateList<*>).clear()
        }
    }
}
