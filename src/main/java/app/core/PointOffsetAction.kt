package app.core

import android.graphics.Point
import app.ui.components2.BlurEffects
import geometry.OffsetValue
import androidx.compose.ui.graphics.Color
import graphics.PageEvent
import kotlin.math.roundToLong
import layout.OffsetCoordinates
import motion.DragState
import snapshot.SnapshotStore
import app.functions.convert.BooleanState
import app.functions.convert.DragOrigin
import app.functions.convert.ReadableState

/**
 * One function type shared by several callbacks; kind picks the behaviour and fixes how target and
 * p1 are cast, so a mismatched pair throws ClassCastException.
 */
class PointOffsetAction(val offset: Float, val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Secondary constructor only reorders the arguments so callers can pass target before offset.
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
                // Packed offset: x float bits in the high 32 bits, y float bits in the low 32 bits
                val position = (p1 as OffsetCoordinates).getPacked(0L)
                // Both coordinates are truncated toward zero, and only y is shifted up by offset,
                // itself truncated first (e.g. y 10.9, offset 2.7 gives 10 - 2 = 8).
                point.set(Float.fromBits((position shr 32).toInt()).toInt(),
                    Float.fromBits((position and 0xFFFFFFFFL).toInt()).toInt() - offset.toInt()
                )
                return Unit
            }
            1 -> {
                val dragState = target as DragState
                val longValue = p1 as Long
                // An active drag is left alone, so positions are ignored until it ends.
                if (dragState.isDragging) return Unit
                val dragModel = dragState.tracker
                // Long.MIN_VALUE marks "no origin yet"; the first value seen becomes the origin
                // and flips the state flag to true.
                if ((SnapshotStore.read(dragModel.origin, dragModel) as DragOrigin).value == Long.MIN_VALUE) {
                    dragModel.start(longValue)
                    (dragState.state.target as BooleanState).value = true
                }
                // Read again after start so the fresh origin is used, making the first delta 0.
                val baseOrigin = (SnapshotStore.read(dragModel.origin, dragModel) as DragOrigin).value
                var delta = longValue - baseOrigin
                val scale = offset
                // A zero scale leaves the delta raw and is reported to dispatchDrag; otherwise it
                // is divided and rounded (delta 25, scale 10.0 gives 3).
                if (scale != 0.0f) delta = (delta.toDouble() / scale.toDouble()).roundToLong()
                dragState.setPosition(delta)
                dragState.dispatchDrag(delta, scale == 0.0f)
                return Unit
            }
            2 -> {
                BlurEffects.applyBlur(offset, target as Color, p1 as PageEvent)
                return Unit
            }

            else -> {
                val palette = target as ReadableState<*>
                // The product is truncated to Int; it fills the high 32 bits and the low 32 bits
                // stay zero.
                val shift = ((palette.value as Number).toFloat() * this.offset).toInt()
                return OffsetValue(
                    ((shift.toLong() shl 32) or (0L and 0xFFFFFFFFL))
                )
            }
        }
    }
}
