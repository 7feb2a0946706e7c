/*
 * Continuation wrapper that resumes the wrapped continuation with the same result but reports its
 * own stored context instead of the wrapped one. It also exposes the wrapped continuation as its
 * caller stack frame when that continuation is a CoroutineStackFrame, and null otherwise.
 */
package app.jobs;

import app.coroutines2.Continuation2;
import app.coroutines2.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class DelegatingContinuation implements Continuation2, CoroutineStackFrame {
    public final Continuation2 delegate;
    public final CoroutineContext context;

    public DelegatingContinuation(Continuation2 continuation, CoroutineContext coroutineContext) {
        this.delegate = continuation;
        this.context = coroutineContext;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation2 continuation = delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object obj) {
        delegate.resumeWith(obj);
    }
}
