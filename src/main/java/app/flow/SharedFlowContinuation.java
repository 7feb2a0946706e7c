/*
 * Continuation for FlowCollectWrapper.collect. On resumption it stores the incoming result, sets
 * the sign bit of state, and calls collect again with null and itself, returning its result. Of
 * its fields, this class writes only result and state; owner, body, error and timestamp are left
 * for others.
 */
package app.flow;

import app.search.FlowCollectWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharedFlowContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public FlowCollectWrapper owner;
    public kotlinx.coroutines.flow.FlowCollector body;
    public Throwable error;
    public long timestamp;
    public final FlowCollectWrapper paramFlow;


    public SharedFlowContinuation(FlowCollectWrapper flow, Continuation paramContinuation)
    {
        super(paramContinuation);
        this.paramFlow = flow;
    }

    @Override
    public final Object invokeSuspend(Object paramObject)
    {
        this.result = paramObject;
        state |= 0x80000000;

        return this.paramFlow.collect(null, this);
    }
}
