/*
 * Runs tap detection in a PointerInputScope and passes each tap to an OffsetStateUpdater built
 * from owner, pressedState and the argument 0.
 */
package app.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** Detección de taps sobre el overlay */
internal class TapDetectionCoroutine2(
    private val owner: PlacedOverlay,
    private val pressedState: MutableState<Boolean>
) {
    /**
     * Suspends for as long as detectTapGestures listens, so it must be called from a coroutine
     * such as a pointerInput block.
     */
    suspend fun run(pointerScope: PointerInputScope) {
        pointerScope.detectTapGestures(
            onTap = OffsetStateUpdater(owner, pressedState, 0)
        )
    }
}
