/*
 * Routes taps in a pointer input scope to an OffsetStateUpdater built with overlay, pressState and
 * 2. detectTapGestures suspends and keeps handling gestures until the calling coroutine is
 * cancelled.
 */
package app.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureHandler2(
    private val overlay: PlacedOverlay,
    private val pressState: MutableState<Any?>
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = OffsetStateUpdater(
                    overlay, pressState, 2
                )
        )
    }
}
