/*
 * Runs a resumable two-step routine that hands a flow and a newly built ErrorSnackbarCoroutine to
 * iv.n_2.g, and suspends if that call does. The kind field picks the variant and is passed
 * unchanged to the inner ErrorSnackbarCoroutine, so kind 0 pairs with its AccountEditResult
 * handling and kind 1 with its AccountFormResult handling. Calls go from invoke to create to
 * invokeSuspend, and label records whether the routine is starting or resuming.
 */
package app.home2

import android.content.Context
import app.dispatch.ActionInvoker
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CollectEventsCoroutine(
    @JvmField val flow: iv.i_2,
    @JvmField val context: Context,
    @JvmField val state: e1.e8_2,
    @JvmField val action: ActionInvoker,
    continuation: ju.c_2?,
    @JvmField val kind: Int
) : lu.i_2(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the first run and 1 after the hand-off to iv.n_2.g; any other value
     * makes invokeSuspend throw.
     */
    @JvmField
    var label = 0

    /**
     * Builds a fresh instance that shares flow, context, state and action but uses the new
     * continuation. value is ignored, and the two branches differ only in the kind they pass, so
     * the kind carries over.
     */
    override fun create(value: Any?, continuation: ju.c_2?): ju.c_2 {
        return when (kind) {
            0 -> CollectEventsCoroutine(
                this.flow,
                this.context,
                this.state,
                this.action,
                continuation,
                0
            )

            else -> CollectEventsCoroutine(
                this.flow,
                this.context,
                this.state,
                this.action,
                continuation,
                1
            )
        }
    }

    /**
     * Casts p1 and p2, where a failed cast throws, then starts a fresh instance at label 0 with
     * Unit as its first result. Both branches do the same thing.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as fv.a0_2?
        val continuation = p2 as ju.c_2?
        return when (kind) {
            0 -> (create(scope, continuation) as CollectEventsCoroutine).invokeSuspend(Unit)
            else -> (create(scope, continuation) as CollectEventsCoroutine).invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        md.f_2.m0(result)
                        val eventCollector = ErrorSnackbarCoroutine(
                            this.context,
                            this.state,
                            this.action,
                            null,
                            0
                        )
                        // Set before the call so that, if iv.n_2.g suspends, the resumed
                        // invokeSuspend takes the label 1 path and does not build a second
                        // collector.
                        this.label = 1
                        if (iv.n_2.g(
                                this.flow,
                                eventCollector,
                                this
                            ) == suspended
                        ) {
                            return suspended
                        }
                    }

                    // Resume path: md.f_2.m0 is applied to the delivered result, and then the
                    // routine returns Unit.
                    1 -> {
                        md.f_2.m0(result)
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }

            else -> {
                // Same steps as kind 0, except that the inner ErrorSnackbarCoroutine is given kind
                // 1.
                val suspended2 = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        md.f_2.m0(result)
                        val eventCollector2 = ErrorSnackbarCoroutine(
                            this.context,
                            this.state,
                            this.action,
                            null,
                            1
                        )
                        this.label = 1
                        if (iv.n_2.g(
                                this.flow,
                                eventCollector2,
                                this
                            ) == suspended2
                        ) {
                            return suspended2
                        }
                    }

                    1 -> {
                        md.f_2.m0(result)
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
        }
    }
}
