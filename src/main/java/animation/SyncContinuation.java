/*
 * Resumes a suspended GuardedFlowCollector.emit call. On resumption it saves the result, flags the
 * label as a resumption, and calls emit again with null and itself.
 */
package animation;

import app.ads.ui.GuardedFlowCollector;

import kotlin.coroutines.Continuation;

import coroutine.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public final GuardedFlowCollector target;
    public int label;
    public Object result;

    public SyncContinuation(GuardedFlowCollector guardedFlowCollector, Continuation completion) {
        super(completion);
        this.target = guardedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption
        label |= Integer.MIN_VALUE;
        // The null argument is accepted because emit reads its progress from this continuation's
        // label and result on resumption.
        return target.emit(null, this);
    }
}
