/*
 * Holds SearchResultCollector.collect's suspended state; on resume it stores the delivered value,
 * marks the label and re-enters collect.
 */
package app.search3;

import kotlin.coroutines.Continuation;

import coroutine.ContinuationImpl;

public final class SourceFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SearchResultCollector this$0;

    public SourceFlowContinuation(SearchResultCollector collector, Continuation completion) {
        super(completion);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int label = this.label;
        // OR with Integer.MIN_VALUE sets the top bit without touching the lower ones; collect
        // receives null, so result alone carries the resumed value.
        this.label = label | Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
