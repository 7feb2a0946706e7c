/*
 * Resumes StringResources.resolve: invokeSuspend saves the resumed value, flags label, and
 * re-enters resolve with zero, three nulls and this continuation.
 */
package app.coroutine3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Result;

import strings.StringResources;

/**
 * State machine for
 * {@link StringResources#resolve}
 */
public final class ContinuationD extends ContinuationImpl {
    /**
     * These int and Result slots hold values across a suspension of resolve.
     */
    public int I$0;
    public Result L$0;

    /**
     * Result passed to {@link #invokeSuspend(Object)}
     */
    public Object result;

    /**
     * Current state (yield) of state machine
     */
    public int label;

    /**
     * Holder for {@link StringResources#resolve}
     */
    public final StringResources owner;

    public ContinuationD(StringResources stringResources, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stringResources;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, and the low bits keep the state number.
        this.label |= Integer.MIN_VALUE;
        Object resolve = this.owner.resolve(0, null, null, null, this);
        // The suspension marker passes through, and other results come back wrapped in Result.
        return resolve == CoroutineSingletons.COROUTINE_SUSPENDED ? resolve : new Result(resolve);
    }
}
