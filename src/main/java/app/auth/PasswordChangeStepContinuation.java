/*
 * Frame for a suspended FlowStepCollector.process call, holding a Success response, the resume
 * value and the label. invokeSuspend records the value and re-enters process with null and this
 * frame, so process can read those fields back.
 */
package app.auth;

import app.coroutines2.Continuation2;
import app.result.Success;
import coroutine.ContinuationImpl;

public final class PasswordChangeStepContinuation extends ContinuationImpl {
    public Success response;
    public Object value;
    public int label;
    public final FlowStepCollector owner;

    public PasswordChangeStepContinuation(FlowStepCollector owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Mark the continuation as resumed before re-entering the owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
