/*
 * Frame for a suspended LoginStateCollector.handleResult call that keeps only a label and the
 * resume value in result. invokeSuspend stores the value and calls handleResult with null and this
 * frame, so the fields reach it.
 */
package app.auth;

import app.coroutines2.Continuation2;
import coroutine.ContinuationImpl;

public final class PasswordChangeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LoginStateCollector owner;

    public PasswordChangeContinuation(LoginStateCollector owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed before re-entering the owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleResult(null, this);
    }
}
