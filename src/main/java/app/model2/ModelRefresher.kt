/*
 * Runs one of two coroutine bodies against a StateCollector, selected by tag. Tag 1 calls update
 * on the collector for its stored element index and finishes without suspending. Tag 0 is a
 * two-state machine that runs withContext at MutatePriority.Default and, if that suspends, resumes
 * into a state that only checks the outcome. invoke starts a body by calling create for a fresh
 * copy bound to the caller's continuation and running invokeSuspend with a successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model2

import app.catalog.ChoreographerSuspendLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import result.ResultUtils
import androidx.compose.foundation.MutatePriority

/**
 * Две suspend-лямбды в одном классе; ветка выбирается по tag.
 * Для tag 0 поле index хранит состояние автомата, для tag 1 — индекс элемента.
 */
class ModelRefresher private constructor(
    val tag: Int,
    val stateRef: StateCollector,
    var index: Int,
    suspendState: Continuation<Any?>?
) : SuspendLambda(2, suspendState), (Any?, Any?) -> Any? {
    constructor(state: StateCollector, index: Int, suspendState: Continuation<Any?>?) : this(
    1, state, index, suspendState
    )
    constructor(state: StateCollector, suspendState: Continuation<Any?>?) : this(
    0, state, 0, suspendState
    )

    /**
     * p1 is ignored; the copy keeps tag and state and, for tag 1, index, while a tag 0 copy starts
     * in state 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        val completion = p2 as Continuation<Any?>
        return when (tag) {
            0 -> ModelRefresher(stateRef, completion)
            else -> ModelRefresher(stateRef, index, completion)
        } as Continuation<Unit>
    }

    /**
     * For tag 0 the result may be COROUTINE_SUSPENDED; tag 1 always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (tag) {
            0 -> (create(p1, p2 as Continuation<*>) as ModelRefresher).invokeSuspend(Result.success(Unit))
            else -> {
                (create(p1, p2 as Continuation<*>) as ModelRefresher).invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        if (tag == 0) {
            return when (index) {
                0 -> {
                    ResultUtils.throwOnFailure(outcome)
                    // The state moves to 1 before the call, so a suspended withContext resumes
                    // into the finishing branch instead of rerunning the call.
                    index = 1
                    // this is passed as the continuation, so when the block completes,
                    // invokeSuspend is called again.
                    val result = stateRef.withContext(MutatePriority.Default, ChoreographerSuspendLambda(2, 13, null), this)
                    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    Unit
                }
                1 -> {
                    ResultUtils.throwOnFailure(outcome)
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // On the tag 1 path a failed outcome is rethrown before update runs.
        ResultUtils.throwOnFailure(outcome)
        stateRef.update(index, 0, true)
        return Unit
    }
}
