/*
 * Applies a transform gesture's zoom and pan to shared scale and offset states. Mode 0 keeps the
 * scale at or above 1, other modes allow it down to 0.5, and rotation is ignored.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class ZoomPanCallback(
    private val scale: MutableState<Float>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val mode: Int
) : (Float, Offset, Float) -> Unit {

    override fun invoke(zoomChange: Float, panChange: Offset, rotationChange: Float) {
        when (mode) {
            0 -> zoomPan(zoomChange, panChange, 1.0f)
            else -> zoomPan(zoomChange, panChange, 0.5f)
        }
    }

    private fun zoomPan(zoomChange: Float, pan: Offset, minScale: Float) {
        // Example: scale 4 with zoomChange 2 gives 8, clamped to 6.
        scale.value = (scale.value * zoomChange).coerceIn(minScale, 6.0f)
        // Pan only accumulates while the scale is above 1. At 1 or below, both offsets reset to
        // zero.
        if (scale.value > 1.0f) {
            offsetX.value = pan.x + offsetX.value
            offsetY.value = pan.y + offsetY.value
        } else {
            offsetX.value = 0.0f
            offsetY.value = 0.0f
        }
    }
}
