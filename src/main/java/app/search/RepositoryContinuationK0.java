package app.search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for a suspended emit call on the result collector; result holds the value it is
 * resumed with.
 */
public final class RepositoryContinuationK0 extends ContinuationImpl {

    public Object result;

    public int label;
    public final ResultCollector collector;

    public RepositoryContinuationK0(ResultCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption so emit goes on from its stored state.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
