/*
 * Combines several flows into one by launching a LaunchedCollector per flow, each sharing one
 * channel of indexed values and one active counter, then reading that channel on the calling
 * coroutine. The latest value of each flow sits in a state array, and the transform runs only once
 * every flow has delivered at least once. Updates already queued are drained into one round, so a
 * burst gives a single transform call.
 */
package app.jobs

import collectors.LaunchedCollector
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CombineFlowsCollector(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val arrayFactory: () -> Array<Any?>?,
    @JvmField val transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
    @JvmField val flows: Array<out Flow<Any?>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pending = FlowMarkers.absent
        val size = flows.size

        // With no flows nothing is launched and the transform is never called.
        if (size == 0) {
            return
        }

        // Slots still holding the marker have not received a value yet.
        val state = arrayOfNulls<Any?>(size)
        state.fill(pending, 0, size)
        val channel = Channel<IndexedValue<Any?>>(size)
        val active = AtomicInteger(size)
        var index = 0
        while (index < size) {
            scope.launch(block = LaunchedCollector(flows, index, active, channel, null, 1))
            index++
        }

        val seen = ByteArray(size)
        var generation: Byte = 1
        var remaining = size

        // receiveCatching yields null once the channel is closed, which ends both loops.
        var value = channel.receiveCatching().getOrNull()
        while (value != null) {
            // Drain queued updates until one flow delivers twice in the same round.
            while (value != null) {
                val index = value.index
                val previous = state[index]
                state[index] = value.value
                // remaining drops only on a slot's first value, so repeated values from one flow
                // never count twice.
                if (previous === pending) {
                    remaining--
                }
                // A second value from the same flow in this round has already overwritten the
                // first, for example flow 0 queuing a then b leaves b in the slot, and the round
                // ends here.
                if (seen[index].toInt() == generation.toInt()) {
                    break
                }
                seen[index] = generation
                value = channel.tryReceive().getOrNull()
            }

            if (remaining == 0) {
                val next = arrayFactory()
                // With no fresh array the transform gets the live state array, which the next
                // round overwrites.
                if (next == null) {
                    transform(collector, state)
                } else {
                    state.copyInto(next)
                    transform(collector, next)
                }
            }

            // Bumping generation starts a new round without clearing seen.
            generation++
            value = channel.receiveCatching().getOrNull()
        }
    }
}
