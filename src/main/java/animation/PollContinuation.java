/*
 * Resumes a suspended SuspendDispatcher.dispatch call. On resumption it stores the result, flags
 * the label as a resumption, and calls dispatch again with null and itself.
 */
package animation;

import kotlin.coroutines.Continuation;

import app.listing5.SuspendDispatcher;

import coroutine.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {
    public final SuspendDispatcher target;
    public int label;
    public Object result;

    public PollContinuation(SuspendDispatcher suspendDispatcher, Continuation completion) {
        super(completion);
        this.target = suspendDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption
        label |= Integer.MIN_VALUE;
        // Handing this object back lets dispatch pick up from the saved label and result, instead
        // of starting a fresh call.
        return target.dispatch(null, this);
    }
}
