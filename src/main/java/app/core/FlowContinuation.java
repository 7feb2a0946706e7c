package app.core;

/**
 * Continuation for a SyncTimestampFetcher's suspending g call; on resume it stores the result and
 * re-enters.
 */
public final class FlowContinuation extends lu.c_2 {
    public Object result;
    public int label;
    public final SyncTimestampFetcher collector;

    public FlowContinuation(SyncTimestampFetcher syncTimestampFetcher, ju.c_2 continuation) {
        super(continuation);
        this.collector = syncTimestampFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the label so the resumed call continues from its saved state
        this.label |= Integer.MIN_VALUE;
        return this.collector.g(null, this);
    }
}
