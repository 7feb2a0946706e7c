package app.jobs;

import app.coroutines2.Continuation2;
import coroutine.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SellFlowCollector collector;

    public FlowEmitContinuation(SellFlowCollector sellFlowCollector, Continuation2 continuation) {
        super(continuation);
        collector = sellFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit flags a resumption; emit is then re-entered with this frame and a null
        // value.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
