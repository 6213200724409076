package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class ZoomPanCallback(
    private val scale: MutableState<Float>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val mode: Int
) : (Float, Offset, Float) -> Unit {

    override fun invoke(p1: Float, p2: Offset, p3: Float) {
        when (mode) {
            // Mode 0 cannot zoom out below 1x; other modes allow down to 0.5x.
            0 -> zoomPan(p1, p2, 1.0f)
            else -> zoomPan(p1, p2, 0.5f)
        }
    }

    private fun zoomPan(f: Float, pan: Offset, minScale: Float) {
        // Example: scale 4 with f 2 gives 8, clamped to 6.
        scale.value = (scale.value * f).coerceIn(minScale, 6.0f)
        // Panning applies only while zoomed in; at 1x or less the offset resets, recentering the
        // content.
        if (scale.value > 1.0f) {
            val floatX = offsetX.value
            offsetX.value = pan.x + floatX
            val floatY = offsetY.value
            offsetY.value = pan.y + floatY
        } else {
            offsetX.value = 0.0f
            offsetY.value = 0.0f
        }
    }
}
