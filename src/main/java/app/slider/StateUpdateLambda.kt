/*
 * Three suspend helpers drive slider state: a drag offset goes to the holder's animatable, a loop
 * sends PointOffsetAction commands through the coroutine context, and a controller is updated
 * according to the sign of its step.
 */
package app.slider

import aj.ComponentHolder
import app.core.PointOffsetAction
import fv.a0_2
import fv.c0_2
import app.functions.convert.t_2
import v.d_2
import v.j_2
import v.o0_2
import v.r1_2
import v.t0_2
import v.z0

class StateUpdateLambda {
    suspend fun updateSliderValue(
        sliderHolder: ComponentHolder,
        dragOffset: Float,
        bounds: j_2
    ) {
        sliderHolder.animatable.c(dragOffset, bounds)
    }

    suspend fun updatePoints(
        sliderPointStore: r1_2,
        backgroundDispatcher: a0_2
    ) {
        // Computed once before the loop, so every command sent in it carries the same maximum
        // offset.
        val maxOffset = d_2.m(backgroundDispatcher.W())
        // Runs the update once per frame for as long as the scope stays active
        while (c0_2.w(backgroundDispatcher)) {
            val command = PointOffsetAction(sliderPointStore, maxOffset, 1)
            val coroutineContext = kotlin.coroutines.coroutineContext
            t_2.y(coroutineContext).b(command)
        }
    }

    suspend fun updateController(
        controller: z0,
        every: Float,
        end: w5.j_2
    ) {
        // A negative step matches neither branch, so the call then does nothing.
        if (every > 0F) {
            controller.M(every, controller.c.getValue())
        }

        if (every == 0F) {
            val scope = controller.f
            // Skipped when there is nothing to update or both states already match
            if (scope != null && (controller.d.getValue() != end || controller.c.getValue() != end)) {
                o0_2.a(controller.u, t0_2(controller, end, scope))
            }
        }
    }
}
