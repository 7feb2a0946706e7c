/*
 * Wraps either an upstream flow or, for kind 3, an array of flows with a transform. At collect
 * time it chooses how downstream values are produced from the kind fixed at construction. Most
 * kinds forward the upstream into a wrapping collector built from the stored argument. Kind 1
 * re-collects after failures for as long as a predicate allows. Kind 2 treats an abort raised by
 * its own collector as normal completion.
 */
package app.search

import app.auth.FlowStepCollector
import app.flow.ForwardingCollector
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectWrapper : Flow<Any?> {
    val kind: Int
    val source: Any?
    val argument: Any?

    constructor(source: Flow<Any?>, argument: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.argument = argument
    }

    /**
     * The combining form always sets kind 3, so collect reads source as the flow array and
     * argument as the transform.
     */
    constructor(flows: Array<Flow<Any?>>, transform: Function3<*, *, *, *>) {
        kind = 3
        source = flows
        argument = transform
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<Any?>).collect(FlowStepCollector(3, collector, argument as CarSearchViewModel))
            1 -> {
                // Re-collects the upstream after each failure for as long as the predicate allows a retry.
                val upstream = source as Flow<Any?>
                // The predicate runs with the downstream collector as receiver, so it can emit
                // fallback values before deciding whether to retry.
                val predicate = argument as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean
                var attempt = 0L
                while (true) {
                    // A null result ends collection normally; a non-null result is the failure
                    // that ended this pass over the upstream.
                    val failure = iv.n_2.f(upstream, collector) ?: return
                    if (!predicate(collector, failure, attempt)) throw failure
                    // The count starts at 0, so the first retry decision sees 0, the second sees
                    // 1, and so on.
                    attempt++
                }
            }
            2 -> {
                val stepCollector = FlowStepCollector(9, argument, collector)
                try {
                    (source as Flow<Any?>).collect(stepCollector)
                } catch (abort: jv.a_2) {
                    // Only an abort raised by this collector ends the collection quietly.
                    if (abort.a !== stepCollector) throw abort
                    // Swallowing the abort must not hide a cancellation, so a cancelled coroutine
                    // still throws here.
                    coroutineContext.ensureActive()
                }
            }
            3 -> jv.c_2.a(collector, iv.l0_2.a, iv.a0_2(null, argument), source as Array<Flow<Any?>>)
            4 -> (source as Flow<Any?>).collect(iv.a1(collector, argument))
            5 -> (source as Flow<Any?>).collect(FlowStepCollector(12, collector, argument))
            6 -> (source as iv.p0_2).a.collect(FlowStepCollector(16, collector, argument))
            7 -> (source as Flow<Any?>).collect(ForwardingCollector(collector, argument))
            else -> (source as Flow<Any?>).collect(FlowStepCollector(18, collector, argument))
        }
    }
}
