/*
 * Passes the two Float arguments to i on sliderState.a's j and k, and stores the first argument in
 * valueHolder.element. Both mode branches run the same statements, so mode does not change the
 * outcome.
 */
package app.core2

import kotlin.jvm.internal.Ref

class SliderValueChangeLambda(
    val sliderState: f1.k,
    val valueHolder: Ref.FloatRef,
    val mode: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val value = p1 as Float
        val end = p2 as Float
        when (mode) {
            0 -> {
                val impl = sliderState.a
                (impl.j as i1.c1).i(value)
                (impl.k as i1.c1).i(end)
                valueHolder.element = value
            }

            else -> {
                val impl = sliderState.a
                (impl.j as i1.c1).i(value)
                (impl.k as i1.c1).i(end)
                valueHolder.element = value
            }
        }
        return Unit
    }
}
