/*
 * ChannelFlow that applies a stored transform when collected. flowCollect starts a TransformBlock
 * for this flow and the downstream collector inside coroutineScope. fuse rebuilds the flow with
 * the same transform and upstream but new context, capacity and overflow settings.
 */
package app.jobs;

import app.coroutines2.CoroutineContext;
import app.coroutines2.Continuation2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import coroutine.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.jvm.functions.Function3;

public final class TransformChannelFlow extends ChannelFlow {
    public final SuspendLambda transform;

    public TransformChannelFlow(Function3 function3, Flow flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(flow, coroutineContext, i, bufferOverflow);
        // The Function3 must be a SuspendLambda; any other implementation fails here with
        // ClassCastException.
        this.transform = (SuspendLambda) function3;
    }

    @Override
    public final FusibleFlow fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return new TransformChannelFlow((Function3) transform, flow, coroutineContext, i, bufferOverflow);
    }

    @Override
    public final Object flowCollect(FlowCollector flowCollector, Continuation2 continuation) {
        // Runs the transform block inside its own coroutine scope.
        Object coroutineScope = CoroutineScopeKt.coroutineScope(new TransformBlock(this, flowCollector, null), continuation);
        // coroutineScope returns only after the block and its children finish; a suspension marker
        // is passed on, and anything else becomes Unit.
        return coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED ? coroutineScope : Unit.INSTANCE;
    }
}
