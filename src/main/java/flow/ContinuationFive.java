/*
 * Holds the suspended state of a Serializer.readNext call: invokeSuspend stores the resumed
 * result, marks label and calls readNext again with this same object as its continuation.
 */
package flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.serialization2.Serializer;

public final class ContinuationFive extends ContinuationImpl {
    public FlowProcessor owner;
    public final Serializer source;
    public Object state;
    public int label;

    public ContinuationFive(Serializer serializer, ContinuationImpl continuation) {
        super(continuation);
        this.source = serializer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        // OR keeps the step number in the low bits of label and only sets the top bit.
        this.label |= Integer.MIN_VALUE;
        return this.source.readNext(this);
    }
}
