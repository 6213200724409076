/*
 * Draws a grid of columns by rows cells as 1 dp lines across the whole draw area. It implements
 * the DrawScope function type, so an instance can be passed wherever a draw lambda is expected.
 */
package app.ui.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class GridCanvasDrawer(
    val columns: Int,
    val rows: Int
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val cellW = size.width / columns
            val cellH = size.height / rows
            // The inclusive range draws columns + 1 lines so both outer edges are drawn; for
            // example, 4 columns on a 400 px width give x = 0, 100, 200, 300, 400.
            for (i in 0..columns) {
                val x = i * cellW
                drawLine(
                    Color(0xFF1E88E5), Offset(x, 0f), Offset(x, size.height), strokeWidth = 1.dp.toPx()
                )
            }
            // Likewise, rows + 1 horizontal lines span the full width.
            for (j in 0..rows) {
                val y = j * cellH
                drawLine(
                    Color(0xFF1E88E5), Offset(0f, y), Offset(size.width, y), strokeWidth = 1.dp.toPx()
                )
            }
        }
    }
}
