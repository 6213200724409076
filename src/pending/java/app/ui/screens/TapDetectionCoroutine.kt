/*
 * Suspends in the pointer input scope and passes each tap to an ItemSelectionHandler built from
 * this item's index, the shared selection state and 0.
 */
package app.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun TapDetectionCoroutine(
    scope: PointerInputScope,
    index: Int,
    selected: MutableState<Int?>
) {
    scope.detectTapGestures(onTap = ItemSelectionHandler(index, selected, 0))
}
