/*
 * Caches what a draw block produces. The first O call after a reset runs drawBlock through
 * DispatchLambda kind 0 to fill drawState.b, and every O call then invokes b.b with the scope.
 * Several callbacks reset drawn and b and call x2.l_2.k, so the next draw rebuilds.
 */
package app.render

import x2.g1_2
import x2.h0_2

class DrawNode(val drawState: a2.f_2, var drawBlock: (Any?) -> Any?) : w1.o_2(), g1_2, a2.b_2, x2.n_2 {
    var drawn = false

    init {
        // drawState refers back to this node from construction.
        drawState.a = this
    }

    override fun D() = resetDrawState()

    override fun H() = resetDrawState()

    override fun I0() = Unit

    override fun J0() = resetDrawState()

    override fun O(drawScope: h0_2) {
        if (!drawn) {
            drawState.b = null
            x2.l_2.r(this, DispatchLambda(0, this, drawState))
            if (drawState.b == null) {
                throw x.s_2.a("DrawResult not defined, did you forget to call onDraw?")
            }
            drawn = true
        }
        (drawState.b!!.b as (Any?) -> Any?).invoke(drawScope)
    }

    fun resetDrawState() {
        drawn = false
        drawState.b = null
        x2.l_2.k(this)
    }

    override fun a(): v3.c_2 = x2.l_2.v(this).I

    override fun b() = resetDrawState()

    override fun c(): Long = b9.g_2.L(x2.l_2.t(this, 4).c)

    override fun e0() = resetDrawState()

    override fun getLayoutDirection(): v3.m_2 = x2.l_2.v(this).J
}
