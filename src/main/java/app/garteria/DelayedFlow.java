/*
 * A cold Flow that passes each collect through a ResponseMapper built from the downstream
 * collector, a SearchRepository and a mapper mode. The selector given to the constructor picks the
 * mode: 0 gives mode 0, 1 gives 1, 2 gives 3, and any other value gives 5. Every collect reads the
 * same source flow, which the constructor takes as a MutableStateFlow.
 */
package app.garteria;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DelayedFlow implements Flow {
    // Selects which mapping mode the collector runs.
    public final int $this_messageCountFlow;
    /**
     * Repository handed to every ResponseMapper this flow creates.
     */
    public final SearchRepository $this_unreadMessagesFlow;
    /**
     * Upstream flow that is collected again on each collect call; because it is a state flow, each
     * new collector first sees its current value.
     */
    public final Flow $this_unseenItemsFlow;

    /**
     * The parameter named MutableFlowState becomes the source flow and configHolder becomes the
     * repository; the parameter order differs from the order in which the fields are set.
     */
    public DelayedFlow(MutableStateFlow MutableFlowState, SearchRepository configHolder, int i) {
        this.$this_messageCountFlow = i;
        this.$this_unseenItemsFlow = MutableFlowState;
        this.$this_unreadMessagesFlow = configHolder;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.$this_messageCountFlow) {
            case 0: {
                Flow flow = this.$this_unseenItemsFlow;
                ResponseMapper mapper = new ResponseMapper(flowCollector, this.$this_unreadMessagesFlow, 0);
                Object obj = flow.collect(mapper, continuation);
                // A suspended upstream collect returns COROUTINE_SUSPENDED to the caller;
                // otherwise collection has finished and Unit is returned.
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 1: {
                Flow seen = this.$this_unseenItemsFlow;
                ResponseMapper mapper = new ResponseMapper(flowCollector, this.$this_unreadMessagesFlow, 1);
                Object obj = seen.collect(mapper, continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            // Selector 2 maps to mapper mode 3, not 2; modes 2, 4 and 6 are the ones RetryFlow
            // builds.
            case 2: {
                Flow flow2 = this.$this_unseenItemsFlow;
                ResponseMapper mapper = new ResponseMapper(flowCollector, this.$this_unreadMessagesFlow, 3);
                Object obj = flow2.collect(mapper, continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            // Any other selector, for example 3 or -1, uses mapper mode 5.
            default: {
                Flow flow3 = this.$this_unseenItemsFlow;
                ResponseMapper mapper = new ResponseMapper(flowCollector, this.$this_unreadMessagesFlow, 5);
                Object obj = flow3.collect(mapper, continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
        }
    }
}
