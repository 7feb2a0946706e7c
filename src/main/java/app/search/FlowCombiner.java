/*
 * Combines several flows through CombineFlows.combine, pairing a FlowArrayFactory with a
 * SearchFilterUpdater bound to the given CarSearchViewModel. Mode 0 uses Result[] value arrays
 * with updater variant 0. Every other mode uses Object[] arrays with variant 1.
 */
package app.search;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.jobs.CombineFlows;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCombiner implements Flow {

    public final int mode;
    public final Flow[] flows;
    public final CarSearchViewModel repository;

    public FlowCombiner(Flow[] flowArr, CarSearchViewModel carSearchViewModel, int i) {
        this.mode = i;
        this.flows = flowArr;
        this.repository = carSearchViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // In both branches the suspended marker passes through unchanged so the caller suspends;
        // any other outcome of combine is replaced by Unit.
        switch (this.mode) {
            case 0:
                Flow[] flowArr = this.flows;
                // Kind 1 makes the factory build Result[] arrays sized to flowArr. The same array
                // of flows is also passed as the inputs.
                Object combine = CombineFlows.combine(flowCollector, continuation, new FlowArrayFactory(flowArr, 1), new SearchFilterUpdater(0, this.repository, (Continuation) null), flowArr);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit = Unit.INSTANCE;
                if (combine != coroutineSingletons) {
                    combine = unit;
                }
                return combine;
            default:
                Flow[] flowArr2 = this.flows;
                // Kind 2 falls to the factory's default branch, so values are gathered in a plain
                // Object[].
                Object combine2 = CombineFlows.combine(flowCollector, continuation, new FlowArrayFactory(flowArr2, 2), new SearchFilterUpdater(1, this.repository, (Continuation) null), flowArr2);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit2 = Unit.INSTANCE;
                if (combine2 != coroutineSingletons2) {
                    combine2 = unit2;
                }
                return combine2;
        }
    }
}
