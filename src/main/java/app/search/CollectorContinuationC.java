/*
 * Carries the state of a suspended MappingCollector.mapValue call. The resume value goes into
 * result, and invokeSuspend hands this object back to mapValue.
 */
package app.search;

import app.catalog.MappingCollector;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectorContinuationC extends ContinuationImpl {

    public Object result;

    public int label;
    public final MappingCollector owner;

    public CollectorContinuationC(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit tells mapValue this is a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.mapValue(null, this);
    }
}
