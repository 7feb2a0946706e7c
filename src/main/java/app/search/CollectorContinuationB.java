/*
 * Holds the suspended state of a MappingCollector.mapValue call. result keeps the resume value,
 * and invokeSuspend re-enters mapValue with this object.
 */
package app.search;

import app.catalog.MappingCollector;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectorContinuationB extends ContinuationImpl {

    public Object result;

    public int label;
    public final MappingCollector owner;

    public CollectorContinuationB(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags re-entry rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.mapValue(null, this);
    }
}
