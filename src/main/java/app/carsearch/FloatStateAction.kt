/*
 * One mutable float state is read or updated by a single function object, with actionKind choosing
 * the branch and the type the input is cast to. Kind 0 needs a Density and turns the value into an
 * offset, kinds 1 and the default need LayoutCoordinates and store the measured height, and kind 2
 * needs a Float and adds it.
 */
package app.carsearch

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class FloatStateAction(
    @JvmField val target: MutableFloatState,
    @JvmField val actionKind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (actionKind) {
            0 -> {
                // Packs x = 0 and y = current value into an offset.
                input as Density
                // The value is truncated toward zero and masked to its low 32 bits, and the high
                // half is zero, so 12.7 gives IntOffset(0, 12) and -3.9 gives 0xFFFFFFFD, which
                // packed.toInt() reads back as -3.
                val packed = (0L shl 32) or (target.floatValue.toInt().toLong() and 0xffffffffL)
                return IntOffset((packed shr 32).toInt(), packed.toInt())
            }

            1 -> {
                // Takes the height from the packed size only once.
                val coordinates = input as LayoutCoordinates
                // Any nonzero value, including one built up by kind 2 deltas, blocks this branch
                // from measuring again.
                if (target.floatValue == 0.0f) {
                    target.floatValue = coordinates.size.height.toFloat()
                }
                return Unit
            }

            2 -> {
                val delta = input as Float
                target.floatValue = target.floatValue + delta
                return Unit
            }

            else -> {
                val coordinates = input as LayoutCoordinates
                val height = coordinates.size.height.toFloat()
                target.floatValue = height
                return Unit
            }
        }
    }
}
