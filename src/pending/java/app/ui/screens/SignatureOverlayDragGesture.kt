package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

/** Handles drag gesture detection for overlay items. */
suspend fun PointerInputScope.SignatureOverlayDragGesture(overlaysRef: Ref.ObjectRef<SnapshotStateList<PlacedOverlay>>, scale: Float, overlay: SignatureOverlayState) =
    detectDragGestures(onDrag = OverlayDragLambda(overlaysRef, scale, overlay, 3))
