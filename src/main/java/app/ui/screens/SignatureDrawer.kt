/*
 * Paints a signature pad in three steps: each finished stroke in its own stored color, then the
 * stroke in progress in the pad's color, then a centered hint while both lists are empty. Both
 * inputs are snapshot-state lists, so a Compose draw block that invokes this reads them on every
 * draw. Each stroke is drawn as one polyline path with a width of 4, round caps and round joins.
 */
package app.ui.screens

import android.graphics.Paint
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas

class SignatureDrawer(
    private val strokes: SnapshotStateList<Pair<List<Offset>, Color>>,
    private val points: SnapshotStateList<Offset>,
    private val strokeColor: Color,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        // Finished strokes, each with its own color
        for (spec in strokes) {
            val strokePoints: List<Offset> = spec.first
            // This local shadows the constructor's strokeColor, which only the live stroke below
            // uses.
            val strokeColor: Color = spec.second
            // A path made only of moveTo draws nothing, so strokes with zero or one point are
            // skipped, and a single tap leaves no mark.
            if (strokePoints.size <= 1) continue
            val pathShape = Path()
            pathShape.moveTo(strokePoints[0].x, strokePoints[0].y)
            // Points are joined in order by straight segments with no smoothing, so three points
            // give two lines.
            var i = 1
            while (i < strokePoints.size) {
                pathShape.lineTo(strokePoints[i].x, strokePoints[i].y)
                i++
            }
            scope.drawPath(
                pathShape,
                color = strokeColor,
                style = Stroke(
                    width = 4f,
                    cap = StrokeCap.Round,
                    join = StrokeJoin.Round,
                ),
            )
        }

        // Stroke currently being drawn
        if (points.size > 1) {
            // The live points follow the same rule, so one point alone draws nothing yet.
            val pathShape = Path()
            pathShape.moveTo(points[0].x, points[0].y)
            var i = 1
            while (i < points.size) {
                pathShape.lineTo(points[i].x, points[i].y)
                i++
            }
            scope.drawPath(
                pathShape,
                color = strokeColor,
                style = Stroke(
                    width = 4f,
                    cap = StrokeCap.Round,
                    join = StrokeJoin.Round,
                ),
            )
        }

        // Hint text while nothing has been drawn
        if (strokes.isEmpty() && points.isEmpty()) {
            // The hint is drawn through the platform canvas, because it uses an Android Paint with
            // center alignment.
            val nativeCanvas = scope.drawContext.canvas.nativeCanvas
            // The hint is placed at half the canvas size: centered horizontally, with its baseline
            // at mid-height, so a 600 by 300 canvas draws it at (300, 150).
            val w = scope.size.width / 2f
            val h = scope.size.height / 2f
            // A new Paint is built on each draw while the hint is showing.
            val paint = Paint().apply {
                color = android.graphics.Color.parseColor("#AAAAAA")
                textSize = 38f
                textAlign = Paint.Align.CENTER
            }
            nativeCanvas.drawText("Dibuja aquí tu firma", w, h, paint)
        }
    }
}
