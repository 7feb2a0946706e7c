/*
 * Layout node that measures its child, passes the packed size and constraints to measureBlock, and
 * pushes the returned drag anchors and target value into the shared state holder. Changed anchors
 * are stored at once. The target is applied by dragging to its anchor position only when the
 * holder's mutation lock is free; otherwise it is kept as a pending drag target. In lookahead
 * passes this happens only on the first pass after reset.
 */
package app.ui2

import androidx.compose.foundation.gestures.Orientation
import app.placement.PlacementBlock
import app.state.Holder
import ui.animation.Measurable
import ui.animation.MeasureResult
import ui.animation.MeasureScope
import ui.modifier.MeasuringNode
import ui.node.BaseNode
import ui.unit.Constraints
import ui.unit.PixelSize

class MeasureNode : BaseNode(), MeasuringNode {

    lateinit var state: Holder
    lateinit var measureBlock: (PixelSize, Constraints) -> Pair<DragAnchors, Any?>
    lateinit var orientation: Orientation
    var measuredOnce: Boolean = false

    override fun reset(): Unit {
        measuredOnce = false
    }

    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Non-lookahead passes always recompute; lookahead passes recompute only until one has
        // run, after which the measuredOnce flag set below stops further ones.
        if (!scope.isLookingAhead() || !measuredOnce) {
            // Width in the high 32 bits, height in the low 32 bits.
            val packedSize = placeable.height.toLong() and 0xffffffffL or (placeable.width.toLong() shl 32)
            val (newAnchors, newTarget) = measureBlock(PixelSize(packedSize), Constraints(constraints))
            val holder = state
            if (holder.anchors != newAnchors) {
                holder.anchors = newAnchors
                val lock = holder.mutationGuard.lock
                val locked = lock.tryLock()
                if (locked) {
                    try {
                        val dragScope = holder.dragScope
                        val offset = holder.anchors.positionOf(newTarget)
                        // A NaN position means the target has no anchor, so no drag is made and
                        // any pending target is left as is.
                        if (!offset.isNaN()) {
                            dragScope.dragTo(offset)
                            holder.dragTarget = null
                        }
                        holder.currentValue = newTarget
                    } finally {
                        lock.unlock(null)
                    }
                }
                // A running drag holds the lock; remember the target for later.
                if (!locked) {
                    holder.dragTarget = newTarget
                }
            }
        }
        measuredOnce = scope.isLookingAhead() || measuredOnce
        return scope.layout(
            placeable.width,
            placeable.height,
            emptyMap(),
            PlacementBlock(scope, this, placeable, 11),
        )
    }
}
