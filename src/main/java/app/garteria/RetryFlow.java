/*
 * Selector 0 gives mapper mode 2, selector 1 gives 4, and any other value gives 6, each applied to
 * a ResponseMapper built from the downstream collector and a SearchRepository. Together with
 * DelayedFlow, which uses modes 0, 1, 3 and 5, the two flows build every mapper mode from 0 to 6.
 */
package app.garteria;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A Flow that maps a combined feed flow through a ResponseMapper; the mode chooses the mapper mode.
 */
public final class RetryFlow implements Flow {
    // Selects which mapping mode the collector runs.
    public final int $this_refreshTriggerFlow;
    /**
     * Upstream flow, collected afresh on each collect call.
     */
    public final Flow $this_loadMoreFlow;
    /**
     * Repository passed to every mapper this flow builds.
     */
    public final SearchRepository $this_refreshFlow;

    /**
     * The parameter names do not match the fields: MutableFlowState is stored as the source flow
     * and configHolder as the repository.
     */
    public RetryFlow(Flow MutableFlowState, SearchRepository configHolder, int i) {
        this.$this_refreshTriggerFlow = i;
        this.$this_loadMoreFlow = MutableFlowState;
        this.$this_refreshFlow = configHolder;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.$this_refreshTriggerFlow) {
            case 0: {
                Flow flow = this.$this_loadMoreFlow;
                ResponseMapper mapper = new ResponseMapper(flowCollector, this.$this_refreshFlow, 2);
                Object obj = flow.collect(mapper, continuation);
                // A suspended upstream collect passes COROUTINE_SUSPENDED back; otherwise Unit is
                // returned once collection ends.
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 1: {
                Flow bookmark = this.$this_loadMoreFlow;
                ResponseMapper mapper = new ResponseMapper(flowCollector, this.$this_refreshFlow, 4);
                Object obj = bookmark.collect(mapper, continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            // Any selector other than 0 or 1 falls here and gets mapper mode 6.
            default: {
                Flow flow2 = this.$this_loadMoreFlow;
                ResponseMapper mapper = new ResponseMapper(flowCollector, this.$this_refreshFlow, 6);
                Object obj = flow2.collect(mapper, continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
        }
    }
}
