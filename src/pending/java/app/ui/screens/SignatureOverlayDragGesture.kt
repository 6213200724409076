package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** Handles drag gesture detection for overlay items. */
suspend fun PointerInputScope.SignatureOverlayDragGesture(overlaysRef: kotlin.jvm.internal.E_2, scale: Float, overlay: SignatureOverlayState) =
    detectDragGestures(onDrag = PageDragLambda(overlaysRef, scale, overlay, 3))
