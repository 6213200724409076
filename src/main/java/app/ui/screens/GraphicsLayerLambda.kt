/*
 * Applies zoom and pan to a graphics layer by copying one shared scale to both axes and two
 * translation states onto the layer each time the block runs.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerLambda(
    private val scale: MutableState<Float>,
    private val translationX: MutableState<Float>,
    private val translationY: MutableState<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Using one value for both axes keeps the content's aspect ratio while zooming.
        scope.scaleX = scale.value
        scope.scaleY = scale.value
        scope.translationX = translationX.value
        scope.translationY = translationY.value
    }
}
