/*
 * Each collect call wraps the downstream collector in a new adapter and collects the source into
 * it, so no adapter is shared between two collections. The source's return value is reduced to
 * either the suspension marker or Unit before it reaches the caller.
 */
package app.catalog;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

import app.listing5.SuspendDispatcher;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


/**
 * Wraps a flow (a Room query flow) and puts a collector in front of it before collecting; index decides which
 * MappingCollector mode, or SuspendDispatcher, is used.
 */
public final class FlowCollectorWrapper implements Flow {

    /**
     * Collected anew on every collect call; apart from index, the wrapper holds no other state.
     */
    public final Flow source;
    /**
     * Index 0 gives MappingCollector mode 1, and indices 1 to 7 give mode 2 × index + 10, so index
     * 3 gives 16. Any other value uses a SuspendDispatcher with 4.
     */
    public final int index;

    public FlowCollectorWrapper(Flow source, int index) {
        this.source = source;
        this.index = index;
    }


    /**
     * The continuation goes straight to the source's collect, so resuming a suspended collection
     * happens there.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {

        switch (index) {
            case 0:
                MappingCollector mappingCollector = new MappingCollector(collector, 1);
                Object mp = this.source.collect(mappingCollector, continuation);
                // If the source suspended, its marker is passed up so the caller suspends too; any
                // other return value is replaced by Unit.
                return mp != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : mp;
            case 1:
                mappingCollector = new MappingCollector(collector, 12);
                mp = this.source.collect(mappingCollector, continuation);
                return mp != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : mp;
            case 2:
                mappingCollector = new MappingCollector(collector, 14);
                mp = this.source.collect(mappingCollector, continuation);
                return mp != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : mp;
            case 3:
                mappingCollector = new MappingCollector(collector, 16);
                mp = this.source.collect(mappingCollector, continuation);
                return mp != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : mp;
            case 4:
                mappingCollector = new MappingCollector(collector, 18);
                mp = this.source.collect(mappingCollector, continuation);
                return mp != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : mp;
            case 5:
                mappingCollector = new MappingCollector(collector, 20);
                mp = this.source.collect(mappingCollector, continuation);
                return mp != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : mp;
            case 6:
                mappingCollector = new MappingCollector(collector, 22);
                mp = this.source.collect(mappingCollector, continuation);
                return mp != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : mp;
            case 7:
                mappingCollector = new MappingCollector(collector, 24);
                mp = this.source.collect(mappingCollector, continuation);
                return mp != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : mp;
            // Reached by index 8 and above, or by a negative index; the collector is then wrapped
            // in a SuspendDispatcher.
            default:
                SuspendDispatcher suspendDispatcher = new SuspendDispatcher(collector, 4);
                mp = this.source.collect(suspendDispatcher, continuation);
                return mp != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : mp;
        }
    }


}
