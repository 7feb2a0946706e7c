package app.ui.components2

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics layer block applying [alpha] to the layer.
 *
 * @param alpha Alpha applied in the graphics layer.
 */
internal class GraphicsLayerAlpha(private val alpha: Float) : kotlin.jvm.functions.Function1<GraphicsLayerScope, kotlin.Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        // Sets the layer alpha; values outside 0..1 are left to the graphics layer.
        scope.alpha = alpha
    }
}
