/*
 * Continuation for a suspended ResponseMapper.map call: on resume it keeps the value and calls map
 * again with itself.
 */
package app.core;

import coroutine.ContinuationImpl;

import coroutines.Continuation2;

import app.coroutines.ResponseMapper;

public final class LoaderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResponseMapper loader;

    public LoaderContinuation(ResponseMapper responseMapper, Continuation2 continuation2) {
        super(continuation2);
        this.loader = responseMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, so label 1 becomes 0x80000001, which marks the re-entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.loader.map(null, this);
    }
}
