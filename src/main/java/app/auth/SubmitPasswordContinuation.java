/*
 * Frame used when FlowStepCollector.emit suspends. On resumption it stores the value and calls
 * emit again with null in place of the emitted item and itself as the continuation.
 */
package app.auth;

import app.coroutines2.Continuation2;
import coroutine.ContinuationImpl;

public final class SubmitPasswordContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final FlowStepCollector owner;

    public SubmitPasswordContinuation(FlowStepCollector owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Mark the continuation as resumed before re-entering the owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
