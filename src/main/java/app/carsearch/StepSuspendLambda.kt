/*
 * Performs one suspending step on owner, chosen by index, as a two-argument suspend lambda whose
 * first argument is ignored. invoke makes a fresh copy through create and starts it with Unit.
 * invokeSuspend works out a target from owner's state where needed, calls owner.f or u_2.j once,
 * and returns COROUTINE_SUSPENDED if that call suspended or Unit if it did not. Each branch is a
 * two-state machine on the shared state field: in state 0 it makes the call, and in state 1 the
 * call has already run, so only f_2.m0 is applied to the resumed result.
 */
package app.carsearch

import f0.u_2
import fv.a0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import md.f_2

class StepSuspendLambda(
    val index: Int,
    val owner: u_2,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<a0_2, Continuation<Unit>, Any?> {

    /**
     * 0 before the step call and 1 after it. Any other value makes invokeSuspend throw
     * IllegalStateException.
     */
    var state = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Indexes 0 to 7 are copied unchanged. Any other value, such as -2 or 12, becomes 8, and
        // invokeSuspend runs the same u_2.j step for 5, 6, 7 and 8 anyway.
        return when (index) {
            0 -> StepSuspendLambda(0, owner, completion as Continuation<Any?>)
            1 -> StepSuspendLambda(1, owner, completion as Continuation<Any?>)
            2 -> StepSuspendLambda(2, owner, completion as Continuation<Any?>)
            3 -> StepSuspendLambda(3, owner, completion as Continuation<Any?>)
            4 -> StepSuspendLambda(4, owner, completion as Continuation<Any?>)
            5 -> StepSuspendLambda(5, owner, completion as Continuation<Any?>)
            6 -> StepSuspendLambda(6, owner, completion as Continuation<Any?>)
            7 -> StepSuspendLambda(7, owner, completion as Continuation<Any?>)
            else -> StepSuspendLambda(8, owner, completion as Continuation<Any?>)
        }
    }

    override fun invoke(p1: a0_2, p2: Continuation<Unit>): Any? {
        // The fresh copy keeps index and owner but starts at state 0, so each invoke runs the step
        // once whatever this instance's state is.
        return (create(p1, p2) as StepSuspendLambda).invokeSuspend(Result.success(Unit))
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
                    // state is set before the call so that a resumption after COROUTINE_SUSPENDED
                    // lands in the branch above and only processes the result.
                    state = 1
                    if (owner.f(0, 0, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            1 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, an IllegalArgumentException from f_2.m0(result) is swallowed and
                    // the step ends with Unit.
                    try {
                        f_2.m0(result)
                    } catch (e: IllegalArgumentException) {}
                } else {
                    f_2.m0(result)
                    // An IllegalArgumentException from the step is ignored
                    try {
                        // Targets one past owner.e.b.h(): if h() gives 3, owner.f gets 4. The
                        // f_2.m0 call above is outside the try, so an IllegalArgumentException is
                        // swallowed only from this lookup and the f call.
                        val i = owner.e.b.h() + 1
                        state = 1
                        if (owner.f(i, 0, this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: IllegalArgumentException) {}
                }
                return Unit
            }
            2 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        f_2.m0(result)
                    } catch (e: IllegalArgumentException) {}
                } else {
                    f_2.m0(result)
                    try {
                        // Targets one before owner.e.b.h(): if h() gives 3, owner.f gets 2. If it
                        // gives 0, owner.f gets -1, and any IllegalArgumentException that follows
                        // ends the step with Unit.
                        val i = owner.e.b.h() - 1
                        state = 1
                        if (owner.f(i, 0, this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: IllegalArgumentException) {}
                }
                return Unit
            }
            3 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f_2.m0(result)
                } else {
                    f_2.m0(result)
                    // Uses one less than owner.h().n: an n of 10 gives 9 and an n of 0 gives -1.
                    // There is no catch here, so any exception from owner.f reaches the caller.
                    val i = owner.h().n - 1
                    state = 1
                    if (owner.f(i, 0, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            4 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f_2.m0(result)
                } else {
                    f_2.m0(result)
                    // Works out the same value as index 3 and makes the same call.
                    val i = owner.h().n - 1
                    state = 1
                    if (owner.f(i, 0, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            5 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f_2.m0(result)
                } else {
                    f_2.m0(result)
                    state = 1
                    // Indexes 5 to 7 and the else branch all call u_2.j with owner and 0. They
                    // differ only in the index that led to them.
                    if (u_2.j(owner, 0, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            6 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f_2.m0(result)
                } else {
                    f_2.m0(result)
                    state = 1
                    if (u_2.j(owner, 0, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            7 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f_2.m0(result)
                } else {
                    f_2.m0(result)
                    state = 1
                    if (u_2.j(owner, 0, this) == COROUTINE_SUSPENDED) {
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
                    state = 1
                    if (u_2.j(owner, 0, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
