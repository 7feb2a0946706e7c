/*
 * Holds the suspended state of ResponseMapper.map; on resume it stores the delivered value, flags
 * the label and re-enters map.
 */
package app.search3;

import kotlin.coroutines.Continuation;

import coroutine.ContinuationImpl;

public final class AggregationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResponseMapper this$0;

    public AggregationContinuation(ResponseMapper mapper, Continuation completion) {
        super(completion);
        this.this$0 = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int label = this.label;
        // OR with Integer.MIN_VALUE sets the top bit and keeps the lower label bits. map then gets
        // a null value, so the resumed value travels only in result.
        this.label = label | Integer.MIN_VALUE;
        return this.this$0.map(null, this);
    }
}
