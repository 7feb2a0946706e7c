/*
 * Continuation for FlowProcessor.fetchValue that keeps a Serializer in key; on resume it stores
 * the result in value, sets the top bit of label and calls fetchValue on owner again with itself.
 */
package flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.serialization2.Serializer;

public final class ContinuationThree extends ContinuationImpl {
    public Serializer key;
    public Object value;
    public int label;
    public final FlowProcessor owner;

    public ContinuationThree(FlowProcessor flowProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.owner = flowProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchValue(null, this);
    }
}
