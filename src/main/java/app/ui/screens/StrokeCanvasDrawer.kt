/*
 * Draws a signature canvas from snapshot state. It draws every finished stroke in strokes and then
 * the in-progress currentStroke, each as a round-capped, round-joined 3dp polyline in the current
 * strokeColor. All these reads happen inside the DrawScope call, so snapshot changes to the lists
 * or the color apply on the next draw.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class StrokeCanvasDrawer(
    val strokes: SnapshotStateList<SignatureLine>,
    val currentStroke: SnapshotStateList<Offset>,
    val strokeColor: MutableState<Color>,
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        val stroke = Stroke(
            cap = StrokeCap.Round,
            join = StrokeJoin.Round,
            width = with(drawScope) { 3.dp.toPx() },
        )
        for (item in strokes) {
            // Strokes with fewer than two points are skipped, so a single tap leaves no visible
            // mark.
            if (item.points.size >= 2) {
                val strokePath = Path()
                strokePath.moveTo((item.points[0] as Offset).x, (item.points[0] as Offset).y)
                // The loop starts again at point 0, so the first lineTo is a zero-length segment
                // from the moveTo point.
                for (offset in (item.points as List<Offset>).toList()) {
                    strokePath.lineTo(offset.x, offset.y)
                }
                drawScope.drawPath(strokePath, strokeColor.value, style = stroke)
            }
        }
        // Stroke still being drawn
        if (currentStroke.size >= 2) {
            val currentPath = Path()
            currentPath.moveTo(currentStroke[0].x, currentStroke[0].y)
            for (offset in currentStroke.toList()) {
                currentPath.lineTo(offset.x, offset.y)
            }
            drawScope.drawPath(currentPath, strokeColor.value, style = stroke)
        }
    }
}
