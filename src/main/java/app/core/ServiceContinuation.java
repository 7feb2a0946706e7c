/*
 * Continuation for a suspended PreferenceConfigLoader.load call: on resume it saves the value and
 * calls load again with itself.
 */
package app.core;

import coroutine.ContinuationImpl;

import coroutines.Continuation2;

public final class ServiceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceConfigLoader service;

    public ServiceContinuation(PreferenceConfigLoader preferenceConfigLoader, Continuation2 continuation2) {
        super(continuation2);
        this.service = preferenceConfigLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets the high bit, so label 2 becomes 0x80000002, which flags
        // the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.service.load(null, this);
    }
}
