/*
 * Suspending handler that, given a press scope and an offset, hands one job to fv.c0_2.B at once,
 * waits on the press scope's g, and then hands B a second job built with g's Boolean result. a()
 * makes a fresh instance for every call and sets b and c before starting it.
 */
package m0

/**
 * Press handler: reports the press, waits for release and reports whether it succeeded.
 */
class d1_2(
    @JvmField val d: fv.a0_2,
    @JvmField val e: i1.x0_2,
    @JvmField val f: b0.l_2,
    c_: ju.c_2?
) : lu.i_2(3, c_), uu.g_2 {
    @JvmField var a: Int = 0
    @JvmField var b: z.m1_2? = null
    @JvmField var c: Long = 0L

    override fun a(o: Any?, o1: Any?, o2: Any?): Any? {
        val pressScope = o as z.m1_2
        val offset = (o1 as c2.a_2).a
        val continuation = o2 as ju.c_2
        val lambda = d1_2(d, e, f, continuation)
        lambda.b = pressScope
        lambda.c = offset
        return lambda.invokeSuspend(fu.d0_2.a)
    }

    override fun invokeSuspend(o: Any?): Any? {
        var result = o
        val suspended = ku.a_2.COROUTINE_SUSPENDED
        val label = a
        val scope = this.d
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            md.f_2.m0(result)
        } else {
            md.f_2.m0(result)
            // b is non-null here only because a() sets it before starting. Calling invokeSuspend
            // on an instance built directly would throw.
            val pressScope = this.b!!
            val offset = this.c
            fv.c0_2.B(scope, null, null, h0.w_2(e, offset, f, null, 1), 3)
            a = 1
            // If g suspends, its value later arrives as o and is cast to Boolean below.
            result = pressScope.g(this)
            if (result === suspended) {
                return suspended
            }
        }
        val released = result as Boolean
        fv.c0_2.B(scope, null, null, b00.u0_2(e, released, f, null), 3)
        return fu.d0_2.a
    }
}
