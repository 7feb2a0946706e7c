/*
 * Continuation for FlowStepCollector.emit. On resumption it stores the incoming result, sets the
 * sign bit of state, and calls emit again on the captured collector with null and itself. This
 * class never reads or writes owner or value.
 */
package app.flow;

import app.auth.FlowStepCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public FlowStepCollector owner;
    public Object result;
    public int state;
    public Object value;


    public final FlowStepCollector paramFlow;

    public OwnerContinuation(FlowStepCollector flow, Continuation lcontinuation)
    {
        super(lcontinuation);
        this.paramFlow = flow;
    }

    @Override
    public final Object invokeSuspend(Object paramObject)
    {
        this.result = paramObject;
        state |= 0x80000000;

        return this.paramFlow.emit(null, this);
    }
}
