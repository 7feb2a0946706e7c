package app.core;

import app.coroutines.ResponseMapper;

/**
 * Same resume pattern as CollectContinuation: keep the result, then re-enter g on the block.
 */
public final class StateCollectContinuation extends lu.c_2 {
    public Object result;
    public int label;
    public final ResponseMapper block;

    public StateCollectContinuation(ResponseMapper responseMapper, ju.c_2 continuation) {
        super(continuation);
        this.block = responseMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the label so the resumed call continues from its saved state
        this.label |= Integer.MIN_VALUE;
        return this.block.g(null, this);
    }
}
