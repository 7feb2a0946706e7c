/*
 * Keeps ResponseMapper.map's suspended state; on resume it stores the value, flags the label and
 * calls map again.
 */
package app.search3;

import kotlin.coroutines.Continuation;

import coroutine.ContinuationImpl;

public final class FilterContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResponseMapper this$0;

    public FilterContinuation(ResponseMapper mapper, Continuation completion) {
        super(completion);
        this.this$0 = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int label = this.label;
        // Setting the top bit leaves the lower label bits intact; map receives null, so the
        // resumed value is carried only by result.
        this.label = label | Integer.MIN_VALUE;
        return this.this$0.map(null, this);
    }
}
