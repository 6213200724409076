/*
 * Turns Compose Offset points into one Android Path, shifted by a base point, scaled and inset by
 * 30 units, and strokes it onto a Canvas with the caller's Paint.
 */
package app.ui.screens

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.compose.ui.geometry.Offset

object SignaturePathRenderer {
    /**
     * Draws points as one connected stroke, mapping each coordinate as (p - base) * scale + 30.
     * For example, x 110 with baseX 100 and scale 2 gives 50.
     */
    @JvmStatic
    fun drawPoints(canvas: Canvas, paint: Paint, baseX: Float, scale: Float, baseY: Float, points: List<*>) {
        // Fewer than two points cannot form a segment, so nothing is drawn.
        if (points.size < 2) {
            return
        }
        val path = Path()
        // Elements are cast, not checked: any element that is not an Offset throws
        // ClassCastException here or in the loop.
        val first = points[0] as Offset
        path.moveTo((first.x - baseX) * scale + 30.0f, (first.y - baseY) * scale + 30.0f)
        for (point in points.drop(1)) {
            val offset = point as Offset
            path.lineTo((offset.x - baseX) * scale + 30.0f, (offset.y - baseY) * scale + 30.0f)
        }
        canvas.drawPath(path, paint)
    }
}
