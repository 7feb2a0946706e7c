/*
 * FlowCollector that sends each emitted value into a producer's channel, suspending while the
 * channel cannot accept it.
 */
package app.jobs;

import app.coroutines2.Continuation2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

public final class ForwardingCollector implements FlowCollector {
    public final SendChannel target;

    public ForwardingCollector(ProducerScope producerScope) {
        target = producerScope;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        Object send = target.send(value, continuation);
        // Returns the suspension marker as-is so the caller suspends too; a completed send becomes
        // Unit.
        return send == CoroutineSingletons.COROUTINE_SUSPENDED ? send : Unit.INSTANCE;
    }
}
