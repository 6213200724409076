/*
 * Installs a drag detector on a pointer input scope, and each of its drag events moves one overlay
 * in the shared list by the drag converted to points.
 */
package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

class OverlayDragSuspendLambda(
    private val overlaysRef: Ref.ObjectRef<SnapshotStateList<PlacedOverlay>>,
    private val scale: Float,
    private val item: PlacedOverlay,
) : suspend (PointerInputScope) -> Unit {
    /**
     * detectDragGestures keeps handling gestures until its coroutine is cancelled, so invoke does
     * not return while the detector is active.
     */
    override suspend fun invoke(scope: PointerInputScope)
    {
        // Mode 0 selects the move branch, not the resize that the secondary constructor defaults
        // to.
        scope.detectDragGestures(onDrag = OverlayDragLambda(overlaysRef, scale, item, 0))
    }
}
