/*
 * Stores the suspended state of ResponseMapper.map; on resume it saves the value, flags the label
 * and re-enters map.
 */
package app.search3;

import kotlin.coroutines.Continuation;

import coroutine.ContinuationImpl;

public final class FilterSourceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResponseMapper this$0;

    public FilterSourceContinuation(ResponseMapper mapper, Continuation completion) {
        super(completion);
        this.this$0 = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int label = this.label;
        // OR with Integer.MIN_VALUE keeps the lower label bits and sets the top one; since map
        // gets null, the resumed value lives only in result.
        this.label = label | Integer.MIN_VALUE;
        return this.this$0.map(null, this);
    }
}
