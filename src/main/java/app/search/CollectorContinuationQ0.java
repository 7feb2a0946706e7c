/*
 * Carries the state of a suspended MappingCollector.mapValue call. result keeps the resume value,
 * and invokeSuspend re-enters mapValue with this object.
 */
package app.search;

import app.catalog.MappingCollector;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectorContinuationQ0 extends ContinuationImpl {

    public Object result;

    public int label;
    public final MappingCollector collector;

    public CollectorContinuationQ0(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit flags that mapValue is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.mapValue(null, this);
    }
}
