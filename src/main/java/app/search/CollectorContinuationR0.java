/*
 * Holds the suspended state of a MappingCollector.mapValue call. The resume value lands in result,
 * and invokeSuspend hands this object back to mapValue.
 */
package app.search;

import app.catalog.MappingCollector;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectorContinuationR0 extends ContinuationImpl {

    public Object result;

    public int label;
    public final MappingCollector collector;

    public CollectorContinuationR0(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit separates a resumption from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.mapValue(null, this);
    }
}
