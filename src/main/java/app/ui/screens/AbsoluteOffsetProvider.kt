/*
 * Supplies a fixed pixel offset as a (Density) -> IntOffset function, and the density argument is
 * never read.
 */
package app.ui.screens

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

// every kind yields the same rounded offset
class AbsoluteOffsetProvider(
    private val offsetX: Float,
    private val offsetY: Float,
    private val kind: Int,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // roundToInt rounds to the nearest whole pixel, so offsetX 12.6f gives x 13 and -0.4f
        // gives 0.
        return IntOffset(
            x = offsetX.roundToInt(),
            y = offsetY.roundToInt()
        )
    }
}
