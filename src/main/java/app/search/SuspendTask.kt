/*
 * Runs one of two coroutine bodies chosen by kind, with label tracking where to resume. invoke
 * creates a task that stores its first argument in scope and starts it at once. Kinds 0 to 4 pass
 * Loading and this continuation to the collector once, then finish. Other kinds repeat one
 * suspending call until the scope is no longer active.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.search

import app.listing6.MultiFunction
import app.result.Loading
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class SuspendTask(
    arity: Int,
    val kind: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run and 1 after a suspension; any other value throws.
     */
    var label = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        (SuspendTask(2, kind, completion as Continuation<Any?>).also { it.scope = value })

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SuspendTask).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? = when (kind) {
        0, 1, 2, 3, 4 -> {
            val collector = scope as iv.j_2<Any?>
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            when (label) {
                // label is set to 1 before the call, so a resume after suspension ends in the
                // branch below.
                0 -> { result.throwOnFailure(); scope = null; label = 1
                    if (collector.g(Loading, this) == suspended) suspended else Unit }
                1 -> { result.throwOnFailure(); Unit }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        else -> {
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            val coroutineScope = scope as CoroutineScope
            when (label) {
                0 -> result.throwOnFailure()
                1 -> result.throwOnFailure()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Repeats for as long as the scope stays active
            do {
                // Checked at the start of each pass, so cancellation ends the loop with Unit.
                if (!coroutineScope.coroutineContext.isActive) return Unit
                scope = coroutineScope
                // scope and label are stored before the call because a resume re-enters with label
                // 1 and needs scope again.
                label = 1
                if (i1.t_2.y(context).b(this, MultiFunction(8)) == suspended)
                    return suspended
            } while (true)
        }
    }
}
