/*
 * Performs one of three layout or graphics actions on target, chosen by kind. Kind 0 records a
 * window position into a Point. Kind 2 applies a blur through BlurEffects. Every other kind, 1
 * included, turns a numeric state into a horizontal IntOffset.
 */
package app.core

import android.graphics.Point
import app.ui.components2.BlurEffects
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntOffset

class PointOffsetAction(val offset: Float, val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Takes the same arguments with target first and forwards them in the primary constructor's
     * order.
     */
    constructor(
        target: Any?,
        offset: Float,
        kind: Int,
    ) : this(offset, target, kind)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val point = target as Point
                val position = (p1 as LayoutCoordinates).positionInWindow()
                // Both coordinates are truncated, and y is shifted up by the truncated offset. A
                // position of (10.7, 50.9) with offset 8.6 stores (10, 42).
                point.set(position.x.toInt(), position.y.toInt() - offset.toInt())
                return Unit
            }
            2 -> {
                BlurEffects.applyBlur(offset, target as Shape, p1 as GraphicsLayerScope)
                return Unit
            }

            else -> {
                val palette = target as State<*>
                // The product is truncated to Int and becomes x; y stays zero.
                val shift = ((palette.value as Number).toFloat() * this.offset).toInt()
                return IntOffset(shift, 0)
            }
        }
    }
}
