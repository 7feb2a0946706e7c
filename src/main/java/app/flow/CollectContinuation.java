/*
 * Continuation for CollectStep.step. On resumption it stores the incoming result, sets the sign
 * bit of state while keeping its other bits, and calls step again with 0 and itself, returning
 * whatever step returns.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CollectStep body;


    public CollectContinuation(CollectStep flow, Continuation paramContinuation)
    {
        super(paramContinuation);
        this.body = flow;
    }

    @Override
    public final Object invokeSuspend(Object paramObject)
    {
        this.result = paramObject;
        state |= 0x80000000;

        return this.body.step(0, this);
    }
}
