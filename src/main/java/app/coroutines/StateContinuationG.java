/*
 * Holds a suspended MappingCollector.emit call: resuming stores the value in result, sets the top
 * bit of label and calls emit again with null and this continuation.
 */
package app.coroutines;

import app.catalog.MappingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuationG extends ContinuationImpl {
    public final MappingCollector owner;
    public Object result;
    public int label;

    public StateContinuationG(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Written ahead of the emit call, so the resumed value is already on this object when emit
        // runs.
        this.result = obj;
        // mark the state machine as resumed
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
