/*
 * Applies a drag to the slider through dragger.d, using a kind 0 SwitchLambda to turn offsets into
 * page changes. It then settles a near-zero offset onto the current page and returns what
 * dragger.d reported.
 */
package app.search2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import kotlin.math.abs
import app.datastore.h2_2
import app.datastore.q0_2

class SliderDragHandler(
    @JvmField val dragger: a0.i_2,

    @JvmField val scrollSliderState: SliderState,

    ) : q0_2 {


    override suspend fun a(h2: h2_2, f: Float): Float {
        val targetConsumed = dragger.d(h2, f, SwitchLambda(0, this, h2))

        val state = scrollSliderState
        val position = state.d
        // Settling happens only for an offset strictly between 0 and 0.001 in size, such as 0.0005
        // or -0.0005; an offset of exactly 0, or one of 0.2, is left alone.
        if ((position.e as MutableFloatState).floatValue == 0f || !(abs((position.e as MutableFloatState).floatValue) < 0.001)) {
            (position.e as MutableFloatState).floatValue
        } else {
            val page = (position.d as MutableIntState).intValue
            if (state.k.a()) {
                fv.c0_2.B((state.p.value as SliderScopeHolder).s, null, null, ScrollStepContinuation(2, state, null), 3)
            }
            state.u(0f, page, false)
        }

        return targetConsumed
    }

}
