/*
 * Keeps the result and label of a suspended ResponseMapper.map call so that invokeSuspend can flag
 * the label and call map again with itself.
 */
package app.garteria;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SinkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Mapper whose map call this object resumes.
     */
    public final ResponseMapper owner;

    public SinkContinuation(ResponseMapper responseMapper, Continuation continuation) {
        super(continuation);
        this.owner = responseMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // map receives null and this continuation, which holds the stored state.
        return this.owner.map(null, this);
    }
}
