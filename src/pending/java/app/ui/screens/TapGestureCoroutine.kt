/*
 * Runs tap detection inside a pointer-input scope and hands each tap to an OffsetStateUpdater
 * built from the overlay, the pressed state and 1.
 */
package app.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureCoroutine(val tapHandler: PlacedOverlay, val pressedState: MutableState<Any?>) {
  suspend fun awaitTaps(pointerScope: PointerInputScope) {
    pointerScope.detectTapGestures(onTap = OffsetStateUpdater(tapHandler, pressedState, 1))
  }
}
