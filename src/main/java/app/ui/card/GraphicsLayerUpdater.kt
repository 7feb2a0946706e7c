package app.ui.card

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * graphicsLayer block that moves an item by the state's offset;
 * kind 0 uses the drag offset, any other kind the animated offset.
 */
internal class GraphicsLayerUpdater(
    private val state: SwipeAnimationState,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {

    /**
     * Runs in the draw phase, so state reads here update the layer without recomposition.
     */
    override fun invoke(layer: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                // The getter searches the visible items on each read, so it runs twice per frame
                // here.
                layer.translationX = state.currentOffset.x
                layer.translationY = state.currentOffset.y
            }
            else -> {
                // Used for the released item while it springs back to zero.
                layer.translationX = state.offsetAnimatable.value.x
                layer.translationY = state.offsetAnimatable.value.y
            }
        }
    }
}
