/*
 * Runs one scroll step on a SliderState as a two-argument suspend lambda, with kind choosing the
 * step: 0 moves to the previous page, 1 to the next, and any other value calls state.b with
 * x.i1_2.Default and an `as`.f_2 value. invoke first copies kind and state into a fresh instance
 * through create, then starts its body with Unit. Field b records whether that body has started,
 * so a resume after the step suspends only unwraps the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search2

import androidx.compose.runtime.MutableIntState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ScrollStepContinuation(
    @JvmField val kind: Int,
    @JvmField val state: SliderState,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Holds 0 before the body runs and 1 once the step has started; any other value makes
     * invokeSuspend throw.
     */
    @JvmField
    var b: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        return when (kind) {
            0 -> ScrollStepContinuation(0, state, next)
            1 -> ScrollStepContinuation(1, state, next)
            else -> ScrollStepContinuation(2, state, next)
        } as Continuation<Unit>
    }

    override fun invoke(o1: Any?, o2: Any?): Any? {
        return when (kind) {
            // create ignores the first argument; the second must be a Continuation or the cast
            // throws.
            0 -> ((create(
                o1,
                o2 as Continuation<*>,
            )) as ScrollStepContinuation).invokeSuspend(Result.success(Unit))
            1 -> ((create(
                o1,
                o2 as Continuation<*>,
            )) as ScrollStepContinuation).invokeSuspend(Result.success(Unit))
            else -> ((create(
                o1,
                o2 as Continuation<*>,
            )) as ScrollStepContinuation).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val c: SliderState = state
        var outcome: Any? = Unit
        val a = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resumption a failed step is rethrown here; a success ends the body with
                    // Unit.
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Set before the step is called, so a later resume takes the branch above
                    // instead of starting the step again.
                    b = 1
                    val index = ScrollDefaults.a
                    // Steps to the previous page if there is one.
                    val step = if ((c.d.d as MutableIntState).intValue - 1 < 0) {
                        Unit
                    } else {
                        SliderState.g(c, (c.d.d as MutableIntState).intValue - 1, this)
                    }
                    // Only the suspension marker is passed back; any other value the step returns
                    // is replaced by Unit.
                    if (step === a) {
                        outcome = a
                    }
                }
            }
            1 -> {
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    b = 1
                    val index = ScrollDefaults.a
                    // Steps to the next page if there is one.
                    val step = if ((c.d.d as MutableIntState).intValue + 1 >= c.m()) {
                        Unit
                    } else {
                        SliderState.g(c, (c.d.d as MutableIntState).intValue + 1, this)
                    }
                    if (step === a) {
                        outcome = a
                    }
                }
            }
            else -> {
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    b = 1
                    val step = c.b(x.i1_2.Default, `as`.f_2(2, 13, null), this)
                    if (step === a) {
                        outcome = a
                    }
                }
            }
        }
        return outcome
    }
}
