package app.garteria;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for a suspended ResponseMapper.emit call; it re-enters emit with itself to
 * continue.
 */
public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResponseMapper owner;

    public ResultContinuation(ResponseMapper responseMapper, Continuation continuation) {
        super(continuation);
        this.owner = responseMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // The null value argument is ignored on resumption, since emit reads its saved state from
        // this continuation.
        return this.owner.emit(null, this);
    }
}
