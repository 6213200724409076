package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** Handles drag gesture detection for overlay items. */
suspend fun PointerInputScope.DragGestureHandler4(ref: kotlin.jvm.internal.E_2, z: Float, m: SignatureOverlayState) =
    detectDragGestures(onDrag = OverlayDragLambda(ref, z, m, 3))
