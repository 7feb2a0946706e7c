/*
 * Base continuation for coroutines with restricted suspension. The constructor rejects a
 * completion whose context is anything but EmptyCoroutineContext, and getContext always reports
 * EmptyCoroutineContext.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedContinuation extends BaseContinuation {
    public RestrictedContinuation(Continuation<Object> continuation) {
        super(continuation);
        // A null completion skips the check and is accepted.
        if (continuation != null) {
            CoroutineContext context = continuation.getContext();
            // The check compares identity with the EmptyCoroutineContext singleton, so any other
            // context throws IllegalArgumentException here.
            if (context != EmptyCoroutineContext.INSTANCE) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
            }
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
