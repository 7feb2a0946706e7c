/*
 * Holds the suspended state of a SearchEmitter.emit call. The owner field takes the resume value,
 * and invokeSuspend re-enters emit with this object.
 */
package app.search;

import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RepositoryContinuationE0 extends ContinuationImpl {

    public Object owner;

    public int label;
    public final SearchEmitter emitter;

    public RepositoryContinuationE0(SearchEmitter emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.owner = obj;
        // The sign bit flags re-entry rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
