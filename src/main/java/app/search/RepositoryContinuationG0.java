/*
 * Carries the state of a suspended SearchEmitter.emit call. The resume value is stored in owner,
 * and invokeSuspend hands this object back to emit.
 */
package app.search;

import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RepositoryContinuationG0 extends ContinuationImpl {

    public Object owner;

    public int label;
    public final SearchEmitter emitter;

    public RepositoryContinuationG0(SearchEmitter emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.owner = obj;
        // Setting the high bit marks this as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
