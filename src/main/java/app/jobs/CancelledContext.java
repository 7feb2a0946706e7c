/*
 * Every CoroutineContext operation (plus, get, minusKey and fold) forwards unchanged to the
 * delegate, so lookups behave exactly as in the wrapped context. The stored cause stays on the
 * object, but none of these methods reads it.
 */
package app.jobs;

import app.coroutines2.CoroutineContext;
import app.coroutines2.CoroutineContextElement;
import app.coroutines2.CoroutineContextKey;
import kotlin.jvm.functions.Function2;

/**
 * Context that delegates every operation to the wrapped context while keeping the given throwable.
 */
public final class CancelledContext implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable cause;

    public CancelledContext(Throwable th, CoroutineContext coroutineContext) {
        delegate = coroutineContext;
        cause = th;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // The result comes from the delegate alone, so it is no longer a CancelledContext and no
        // longer holds the cause.
        return delegate.plus(coroutineContext);
    }

    @Override
    public final CoroutineContextElement get(CoroutineContextKey getKey) {
        return delegate.get(getKey);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContextKey minusKey) {
        return delegate.minusKey(minusKey);
    }

    @Override
    public final Object fold(Object initial, Function2 function2) {
        return delegate.fold(initial, function2);
    }
}
