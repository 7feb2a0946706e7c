/*
 * Runs one suspending call on a source built from owner, as a two-argument suspend lambda whose
 * first argument is ignored. invoke makes a fresh copy through create and starts it. invokeSuspend
 * builds the source from t_2.J and a YBlock over owner, passes it an ActionInvoker that wraps
 * block, and finishes with Unit, either at once or after resuming. index picks the YBlock kind and
 * the ActionInvoker kind.
 */
package app.carsearch

import `as`.e_2
import f0.u_2
import fv.a0_2
import app.functions.convert.t_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import md.f_2

class CollectSuspendLambda(
    val owner: u_2,
    val block: Function1<*, *>,
    completion: Continuation<Any?>?,
    val index: Int
) : SuspendLambda(2, completion), Function2<a0_2, Continuation<Unit>, Any?> {

    /**
     * 0 until the source call is made and 1 once it has been made. Any other value means resume
     * came without a prior invoke.
     */
    var state = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Only 0 is kept. Any other index, such as 3, becomes 1, and invokeSuspend's else branch
        // handles that case anyway.
        return when (index) {
            0 -> CollectSuspendLambda(owner, block, completion as Continuation<Any?>, 0)
            else -> CollectSuspendLambda(owner, block, completion as Continuation<Any?>, 1)
        }
    }

    override fun invoke(p1: a0_2, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as CollectSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (index) {
            0 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f_2.m0(result)
                } else {
                    f_2.m0(result)
                    val source: e_2 = t_2.J(YBlock(owner, 1))
                    val collector = ActionInvoker(0, block)
                    // This is set before the call so that a suspended run resumes in the state 1
                    // branch and does not start the call again.
                    state = 1
                    if (source.a(collector, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f_2.m0(result)
                } else {
                    f_2.m0(result)
                    // Same path as index 0, but with YBlock kind 4 and ActionInvoker kind 1.
                    val source: e_2 = t_2.J(YBlock(owner, 4))
                    val collector = ActionInvoker(1, block)
                    state = 1
                    if (source.a(collector, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
