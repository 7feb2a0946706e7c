/*
 * Singleton continuation with the empty context. Its resumeWith ignores every result, whether
 * value or failure, so resuming it has no effect.
 */
package app.jobs;

import app.coroutines2.Continuation2;
import app.coroutines2.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation2 {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
    }

}
