/*
 * Keeps the suspended state of SearchResultCollector.collect; on resume it saves the value, flags
 * the label and calls collect again.
 */
package app.search3;

import kotlin.coroutines.Continuation;

import coroutine.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SearchResultCollector this$0;

    public SourceContinuation(SearchResultCollector collector, Continuation completion) {
        super(completion);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int label = this.label;
        // Setting the top bit keeps the lower label bits; collect is passed null, so the resumed
        // value is carried only by result.
        this.label = label | Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
