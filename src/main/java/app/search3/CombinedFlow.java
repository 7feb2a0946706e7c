/*
 * A Flow whose collect either routes every upstream value through a SearchResultCollector (ids 0
 * and 1) or merges two flows with a transform (id 2). Only the three-argument constructor sets id
 * 2. The same fields hold different types for each id, and collect casts them back to match.
 */
package app.search3;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import java.util.Set;

public final class CombinedFlow implements Flow {
    public final int $r8$classId;
    public final Flow source;
    /**
     * A Set for ids 0 and 1, the transform for id 2.
     */
    public final Object extra;
    /**
     * A SearchFilters for ids 0 and 1, the second Flow for id 2.
     */
    public final Object other;

    public CombinedFlow(Flow source, SearchFilters context, Set set, int classId) {
        this.$r8$classId = classId;
        this.source = source;
        this.other = context;
        this.extra = set;
    }

    public CombinedFlow(Flow source, Flow other, Function3 transform) {
        this.$r8$classId = 2;
        this.source = source;
        this.other = other;
        // The transform must be a SuspendLambda, or this cast throws ClassCastException.
        this.extra = (SuspendLambda) transform;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch ($r8$classId) {
            case 0: {
                Object result = this.source.collect(
                        new SearchResultCollector(flowCollector, (SearchFilters) this.other, (Set) this.extra, 0),
                        continuation);
                // Passing COROUTINE_SUSPENDED back lets the caller suspend; any other outcome
                // means collection finished and is reported as Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = this.source.collect(
                        new SearchResultCollector(flowCollector, (SearchFilters) this.other, (Set) this.extra, 1),
                        continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                // The value from source comes first and the value from other second.
                Object result = FlowKt.combine(this.source, (Flow) this.other, (Function3) this.extra)
                        .collect(flowCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
