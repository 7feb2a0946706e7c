/*
 * Holds the resume state of a suspended FlowStepCollector.emit call. When the coroutine resumes,
 * invokeSuspend stores the incoming result, flags the label and calls emit again with this object,
 * so emit can read back where it stopped.
 */
package app.carform;

import app.auth.FlowStepCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Collector whose emit call this object resumes; set once at construction.
     */
    public final FlowStepCollector owner;

    public FetchContinuation(FlowStepCollector flowStepCollector, Continuation continuation) {
        super(continuation);
        this.owner = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Passes null as the value and itself as the continuation, so emit receives the stored
        // result and the flagged label.
        return this.owner.emit(null, this);
    }
}
