/*
 * Implements a suspend lambda that turns one Result into flow emissions: it emits null for an
 * Error, the data for a Success and nothing for Loading. create builds a fresh instance bound to a
 * collector and invoke runs it at once. invokeSuspend is a state machine in which label records
 * which emit is pending, so a resumption completes without emitting a second time.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

internal class ResultFlowLambda(
    val result: Result<*>,
    continuation: Continuation<Any?>?,
    val caseId: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run, 1 after starting the Error emit, 2 after starting the Success emit.
     */
    var label: Int = 0
    var collector: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = ResultFlowLambda(result, completion as Continuation<Any?>, caseId)
        // The collector is stored on the new instance only; the instance create is called on keeps
        // none.
        lambda.collector = value
        return lambda
    }

    override fun invoke(flowCollector: Any?, continuation: Any?): Any? =
        (create(flowCollector as FlowCollector<*>, continuation as Continuation<*>) as ResultFlowLambda)
            .invokeSuspend(kotlin.Result.success(Unit))

    override fun invokeSuspend(resultArg: kotlin.Result<Any?>): Any? {
        val owner = this
        val flowCollector = owner.collector as FlowCollector<Any?>?
        when (owner.label) {
            0 -> {
                resultArg.throwOnFailure()
                when (val item = owner.result) {
                    is Error -> {
                        // The collector field is cleared before emitting so the suspended lambda
                        // no longer holds it.
                        owner.collector = null
                        owner.label = 1
                        val emit: suspend Any?.() -> Unit = flowCollector!!::emit
                        // If emit suspends, this instance is its continuation and is later resumed
                        // at label 1, which only rethrows a failure from emit.
                        if (emit.startCoroutineUninterceptedOrReturn(null, owner as Continuation<Unit>) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    is Success -> {
                        owner.collector = null
                        owner.label = 2
                        val emit: suspend Any?.() -> Unit = flowCollector!!::emit
                        if (emit.startCoroutineUninterceptedOrReturn(item.data, owner as Continuation<Unit>) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Loading emits nothing and completes at once.
                    Loading -> Unit
                }
            }
            1, 2 -> resultArg.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
