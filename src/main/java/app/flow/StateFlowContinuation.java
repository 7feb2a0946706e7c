/*
 * Continuation for FlowCollectWrapper.collect. On resumption it records the incoming result, sets
 * the sign bit of state without clearing other bits, and calls collect again with null and itself.
 * This class never touches owner.
 */
package app.flow;

import app.auth.FlowStepCollector;
import app.search.FlowCollectWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateFlowContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public FlowStepCollector owner;

    public final FlowCollectWrapper paramFlow;


    public StateFlowContinuation(FlowCollectWrapper flow, Continuation paramContinuation)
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
