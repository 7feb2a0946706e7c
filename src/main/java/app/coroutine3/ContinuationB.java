package app.coroutine3;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import executor.CoroutineExecutor;

/**
 * State machine for {@link CoroutineExecutor#execute}
 */
public final class ContinuationB extends ContinuationImpl {

    /**
     * Result passed to {@link #invokeSuspend(Object)}
     */
    public Object result;

    /**
     * Current state (yield) of state machine
     */
    public int label;

    /**
     * Holder for {@link CoroutineExecutor#execute}
     */
    public final CoroutineExecutor owner;

    public ContinuationB(CoroutineExecutor coroutineExecutor, Continuation continuation) {
        super(continuation);
        this.owner = coroutineExecutor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume so execute reuses this continuation and its stored
        // state.
        this.label |= Integer.MIN_VALUE;
        // The result is returned unwrapped, including the suspension marker.
        return this.owner.execute(null, this);
    }
}
