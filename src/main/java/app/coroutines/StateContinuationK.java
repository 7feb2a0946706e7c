/*
 * Suspension state for ResponseMapper.emit: invokeSuspend records the resumed value, sets the top
 * bit of label and calls emit again with a null value and this continuation.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuationK extends ContinuationImpl {
    public final ResponseMapper owner;
    public Object result;
    public int label;

    public StateContinuationK(ResponseMapper responseMapper, Continuation continuation) {
        super(continuation);
        this.owner = responseMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before emit is re-entered, so the value is on this object when emit runs.
        this.result = obj;
        // mark the state machine as resumed
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
