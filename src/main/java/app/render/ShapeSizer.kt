/*
 * Scales width and height by event.y.a(). It sets a d2.u_2 with radius only when both results are
 * positive, otherwise null, then always applies l and clip.
 */
package app.render

import d2.g0_2
import d2.t0_2

class ShapeSizer(val width: Float, val height: Float, val radius: Int, val clip: Boolean) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val event = value as t0_2
        val w = event.y.a() * width
        val h = event.y.a() * height
        event.h(
                if (w > 0f && h > 0f) {
                    d2.u_2(w, h, radius)
                } else {
                    null
                }
        )
        event.l(g0_2.b)
        event.g(clip)
        return Unit
    }
}
