/*
 * Keeps the suspended state of a FlowStepCollector.emit call: result takes the resume value, and
 * invokeSuspend calls emit again with this object.
 */
package app.search;

import app.auth.FlowStepCollector;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuationD1 extends ContinuationImpl {

    public Object result;

    public int label;
    public final FlowStepCollector collector;

    public FetchContinuationD1(FlowStepCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption of emit.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
