/*
 * Continuation used by MappingCollector.emit. When resumed, it stores the result, ORs the sign bit
 * into wtf so the lower bits keep their values, and calls owner.emit again with a null value and
 * itself.
 */
package app.catalog;

import coroutine.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {

    public final MappingCollector owner;

    public Object result;
    public int wtf;

    public EmitContinuation(MappingCollector collector, Continuation completion) {
        super(completion);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.wtf |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
