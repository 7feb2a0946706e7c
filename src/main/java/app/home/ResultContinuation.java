/*
 * Continuation for resuming a suspended call of FlowStepCollector.emit. On resumption it stores
 * the resumed value in result and sets the top bit of label, keeping the lower bits. It then calls
 * emit again with null and itself and returns whatever emit returns.
 */
package app.home;

import app.auth.FlowStepCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStepCollector collector;

    public ResultContinuation(FlowStepCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
