/*
 * Continuation for resuming a suspended call of ResponseMapper.map. It stores the resumed value in
 * result and sets the top bit of label while keeping its lower bits. It then calls map again with
 * null and itself and returns the outcome.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.ResponseMapper;

public final class ResultContinuationOwner extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResponseMapper owner;

    public ResultContinuationOwner(ResponseMapper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.map(null, this);
    }
}
