@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.MutableFloatState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

private class DelayedActionLambda(
    @JvmField val target: Any,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(3, completion), Function3<Any?, Any?, Continuation<Any?>, Any?> {
    /**
     * p1 and p2 are ignored. A fresh copy runs at once with p3 as its completion, and the call
     * always returns Unit without suspending.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Continuation<Any?>): Any? {
        DelayedActionLambda(this.target, p3, this.kind).invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? = Unit.also {
        // The target must match the kind: a BooleanRef for kind 0 and a MutableFloatState
        // otherwise. If it does not match, the cast throws.
        when(this.kind) {
            0 -> (this.target as Ref.BooleanRef).element = true
                else -> (this.target as MutableFloatState).floatValue = 0.0f
        }
    }
}
