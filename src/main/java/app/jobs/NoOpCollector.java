/*
 * Shared collector that discards every emitted value and returns Unit at once, so emitting to it
 * never suspends.
 */
package app.jobs;

import app.coroutines2.Continuation2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class NoOpCollector implements FlowCollector {
    public static final NoOpCollector INSTANCE;

    static {
        NoOpCollector noOpCollector = new NoOpCollector();
        INSTANCE = noOpCollector;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        return Unit.INSTANCE;
    }
}
