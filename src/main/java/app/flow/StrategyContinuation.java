/*
 * Continuation for FlowStateLambda.emit. On resumption it stores the incoming result, sets the
 * sign bit of state, and calls emit on the captured lambda with null and itself. This class never
 * touches owner or value.
 */
package app.flow;

import app.auth.FlowStateLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StrategyContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public FlowStateLambda owner;
    public Object value;
    public final FlowStateLambda body;


    public StrategyContinuation(FlowStateLambda flow, Continuation paramContinuation)
    {
        super(paramContinuation);
        this.body = flow;
    }

    @Override
    public final Object invokeSuspend(Object paramObject)
    {
        this.result = paramObject;
        state |= 0x80000000;

        return this.body.emit(null, this);
    }
}
