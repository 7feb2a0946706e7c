/*
 * Runs one of three suspending pointer-input bodies, picked by a, over the pointer scope c and the
 * shared object d. create and invoke always make a fresh copy with the same c, d and a and start
 * it, so each run's label b starts at 0. invokeSuspend is a two-state machine: label 0 marks the
 * run as started and calls the suspending helper, label 1 is a resumption, and any other label
 * throws.
 */
package m0

import app.datastore.w2_2

/**
 * Suspend body shared by three pointer-input handlers; [a] selects the handler.
 */
class a0_2(
    @JvmField val c: r2.a0_2,
    @JvmField val d: y0,
    c_: ju.c_2?,
    @JvmField val a: Int
) : lu.i_2(2, c_), uu.f_2 {
    /**
     * Resume label: 0 before the first step, 1 once the helper has been called.
     */
    @JvmField var b: Int = 0

    /**
     * All three branches build the same thing, a copy carrying this a.
     */
    override fun create(o: Any?, c_: ju.c_2): ju.c_2 {
        return when (a) {
            0 -> a0_2(c, d, c_, 0)
            1 -> a0_2(c, d, c_, 1)
            else -> a0_2(c, d, c_, 2)
        }
    }

    /**
     * The first argument must be an fv.a0_2 scope and the second the continuation. The body is
     * started with Unit as its input.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as fv.a0_2
        val continuation = o1 as ju.c_2
        return when (a) {
            0 -> (create(scope, continuation) as a0_2).invokeSuspend(fu.d0_2.a)
            1 -> (create(scope, continuation) as a0_2).invokeSuspend(fu.d0_2.a)
            else -> (create(scope, continuation) as a0_2).invokeSuspend(fu.d0_2.a)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val manager = this.d
        val pointerScope = this.c
        var result: Any = fu.d0_2.a
        when (a) {
            0 -> {
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                val label = this.b
                if (label != 0) {
                    // Only labels 0 and 1 are valid; anything else means the body was resumed
                    // without having been started through invoke or create.
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    md.f_2.m0(o)
                } else {
                    md.f_2.m0(o)
                    // The label is set before the call so that a later resumption lands in the
                    // label 1 branch.
                    this.b = 1
                    val outcome = fv.c0_2.k(a00.i0_2(pointerScope, manager, null, 10), this)
                    // This condition equals outcome === suspended. A non-suspended outcome is
                    // dropped and Unit is returned, so a helper returning some value X still
                    // yields Unit.
                    if ((if (outcome !== suspended) result else outcome) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            1 -> {
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                val label = this.b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    md.f_2.m0(o)
                } else {
                    md.f_2.m0(o)
                    this.b = 1
                    // Kind 1 passes a u0_2 built from the manager to w2_2.f over the pointer
                    // scope.
                    val outcome = w2_2.f(pointerScope, u0_2(manager, null, 0), this)
                    if ((if (outcome !== suspended) result else outcome) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            else -> {
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                val label = this.b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    md.f_2.m0(o)
                } else {
                    md.f_2.m0(o)
                    this.b = 1
                    // Kind 2 builds four callbacks from the manager and wraps two of them. It
                    // passes them, together with filter and a fresh pointerRef, to z.b0_2, which
                    // then runs through w2_2.f as in kind 1.
                    val startCallback = s0_2(manager, 0)
                    val endCallback = t0_2(manager, 0)
                    val cancelCallback = t0_2(manager, 1)
                    val dragCallback = cv.r_2(manager, 18)
                    val startWrapper = e8.i_2(1, startCallback)
                    val endWrapper = b00.a1(13, endCallback)
                    val filter = wx.g_2(25)
                    val pointerRef = kotlin.jvm.internal.w_2()
                    var outcome = w2_2.f(
                        pointerScope,
                        z.b0_2(filter, pointerRef, null, startWrapper, dragCallback, cancelCallback, endWrapper, null),
                        this
                    )
                    // After these two checks, outcome is either COROUTINE_SUSPENDED or Unit, so
                    // the final test returns the same kind of result as the other branches.
                    if (outcome !== suspended) {
                        outcome = result
                    }
                    if (outcome !== suspended) {
                        outcome = result
                    }
                    if ((if (outcome !== suspended) result else outcome) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }
}
