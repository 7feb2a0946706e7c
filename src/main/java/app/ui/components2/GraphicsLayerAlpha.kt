package app.ui.components2

/**
 * Graphics layer block applying [alpha] to the layer.
 *
 * @param alpha Alpha applied in the graphics layer.
 */
internal class GraphicsLayerAlpha(private val alpha: Float) : kotlin.jvm.functions.Function1<d2.t0_2, kotlin.Unit> {
    override fun invoke(scope: d2.t0_2) {
        // Sets the layer alpha; values outside 0..1 are left to the graphics layer.
        scope.d(alpha)
    }
}
