/*
 * Modifier element that creates and updates a MeasureNode with the given state holder and measure
 * callback, always using vertical orientation. Equality compares the holder with equals but the
 * callback by identity, so a new lambda instance counts as a different element. hashCode mixes the
 * same two fields plus the fixed orientation.
 */
package app.ui2

import androidx.compose.foundation.gestures.Orientation
import app.state.Holder
import ui.modifier.ElementFactory
import ui.unit.Constraints
import ui.unit.PixelSize

internal class NodeElement<T>(
    val source: Holder,
    val callback: (PixelSize, Constraints) -> Pair<DragAnchors, T>,
) : ElementFactory<MeasureNode>() {

    override fun create(): MeasureNode {
        val node = MeasureNode()
        node.state = source
        node.measureBlock = callback
        node.orientation = Orientation.Vertical
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is NodeElement<*>) {
            if (source == other.source && callback === other.callback) {
                return true
            }
        }
        return false
    }

    override fun update(state: MeasureNode): Unit {
        state.state = source
        state.measureBlock = callback;
        state.orientation = Orientation.Vertical
    }

    override fun hashCode(): Int {
        val sourceHash = source.hashCode() * 31
        val callbackHash = (callback.hashCode() + sourceHash) * 31
        return Orientation.Vertical.hashCode() + callbackHash
    }
}
