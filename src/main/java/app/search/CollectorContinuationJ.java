/*
 * Keeps the suspended state of a MappingCollector.mapValue call: result takes the resume value,
 * and invokeSuspend calls mapValue again with this object.
 */
package app.search;

import app.catalog.MappingCollector;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectorContinuationJ extends ContinuationImpl {

    public Object result;

    public int label;
    public final MappingCollector collector;

    public CollectorContinuationJ(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.mapValue(null, this);
    }
}
