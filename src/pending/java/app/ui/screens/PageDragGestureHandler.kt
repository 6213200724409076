package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

// Arrastre de una superposición sobre la página; el desplazamiento acumulado se corrige por la escala.
suspend fun PointerInputScope.PageDragGestureHandler(
    currentScale: Float,
    dragTotal: Ref.ObjectRef<Offset>,
    page: PlacedOverlay
) {
    // Consuming the change keeps parent gestures from reacting. Dividing by currentScale turns
    // screen pixels into page units, e.g. a 10 px drag at scale 2 moves 5.
    detectDragGestures(
        onDragStart = {},
        onDrag = { change, drag ->
            change.consume()
            dragTotal.element = dragTotal.element + drag / currentScale
            page.moveTo(dragTotal.element)
        }
    )
}
