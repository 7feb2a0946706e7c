/*
 * A Flow that collects its source through a ResponseMapper, which receives the downstream
 * collector and the SearchFilters. Id 0 uses mapper id 0; any other id uses mapper id 2.
 */
package app.search3;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowMapper implements Flow {
    public final int $r8$classId;
    public final Flow source;
    /**
     * Handed to the ResponseMapper that each collect call creates.
     */
    public final SearchFilters builder;

    public FlowMapper(Flow source, SearchFilters builder, int classId) {
        this.$r8$classId = classId;
        this.source = source;
        this.builder = builder;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch ($r8$classId) {
            case 0: {
                Object result = this.source.collect(
                        new ResponseMapper(flowCollector, this.builder, 0),
                        continuation);
                // COROUTINE_SUSPENDED is returned as is so the caller suspends; a finished
                // collection becomes Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                Object result = this.source.collect(
                        new ResponseMapper(flowCollector, this.builder, 2),
                        continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
