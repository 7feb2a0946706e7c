/*
 * Resume object for ResponseMapper.load. It keeps the value a suspended call resumed with and then
 * calls load again with itself as the continuation.
 */
package app.listing3;

import app.coroutines.ResponseMapper;
import kotlin.coroutines.Continuation;
import coroutine.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final ResponseMapper host;
    public int resumeState;
    public Object result;

    public LoadContinuation(ResponseMapper responseMapper, Continuation continuation) {
        super(continuation);
        this.host = responseMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before the call below so the value is already on this object when load runs with
        // it.
        this.result = result;
        // flag the continuation as resumed before re-entering the suspend function
        this.resumeState |= Integer.MIN_VALUE;
        return this.host.load(null, this);
    }
}
