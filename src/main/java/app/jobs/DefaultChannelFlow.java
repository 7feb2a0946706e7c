/*
 * ChannelFlow whose collection just hands the collector to the upstream flow. Fusing produces a
 * new instance over the same upstream with the new context, capacity and overflow settings.
 */
package app.jobs;

import app.coroutines2.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.coroutines2.Continuation2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;

public final class DefaultChannelFlow extends ChannelFlow {
    public DefaultChannelFlow(
            Flow flow,
            CoroutineContext context,
            int capacity,
            BufferOverflow bufferOverflow,
            int mask
    ) {
        // Bits of mask select defaults: 2 replaces the context with EmptyCoroutineContext, 4 sets
        // the capacity to -3 and 8 sets overflow to SUSPEND. For mask 6 the context is empty and
        // the capacity is -3, while the given overflow is kept.
        super(flow,
                (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 4) != 0 ? -3 : capacity,
                (mask & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }

    @Override
    public final FusibleFlow fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return new DefaultChannelFlow(flow, coroutineContext, i, bufferOverflow);
    }

    @Override
    public final Flow getFlow() {
        return flow;
    }

    public DefaultChannelFlow(Flow flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(flow, coroutineContext, i, bufferOverflow);
    }

    @Override
    public final Object flowCollect(FlowCollector flowCollector, Continuation2 continuation) {
        Object collect = flow.collect(flowCollector, continuation);
        // Passes the suspension marker through untouched and otherwise reports Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
