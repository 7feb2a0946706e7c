/*
 * Suspension state for SellFlowCollector.emit. invokeSuspend saves the result, sets the sign bit
 * of label to flag a resume, and calls emit again with null and itself.
 */
package app.jobs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SellFlowCollector collector;

    public FlowEmitContinuation(SellFlowCollector sellFlowCollector, Continuation continuation) {
        super(continuation);
        collector = sellFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
