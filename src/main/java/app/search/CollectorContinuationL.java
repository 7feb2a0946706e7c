/*
 * Holds the suspended state of a MappingCollector.mapValue call. result stores the resume value,
 * and invokeSuspend passes this object back into mapValue.
 */
package app.search;

import app.catalog.MappingCollector;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectorContinuationL extends ContinuationImpl {

    public Object result;

    public int label;
    public final MappingCollector collector;

    public CollectorContinuationL(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit distinguishes a resumption from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.mapValue(null, this);
    }
}
