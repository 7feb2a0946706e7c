/*
 * A cold Flow that maps the flow held in a ConfigStateFlow. Each collect wraps the downstream
 * collector in a ResponseMapper, whose mode comes from the selector given at construction, and
 * then collects the upstream flow through it. Selector 0 uses mapper mode 19, selector 1 uses 20,
 * and any other value uses 21.
 */
package app.carform;

import app.coroutines.ResponseMapper;
import app.flow.ConfigStateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class GatewayFlow implements Flow {
    // Selects which mapping mode the collector runs.
    public final int $this_carMakesFlow;
    /**
     * Source whose inner flow field is collected again on every collect call.
     */
    public final ConfigStateFlow $this_carModelsFlow;

    public GatewayFlow(ConfigStateFlow configStateFlow, int i) {
        this.$this_carMakesFlow = i;
        this.$this_carModelsFlow = configStateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.$this_carMakesFlow) {
            case 0: {
                ResponseMapper mapper = new ResponseMapper(flowCollector, 19);
                Object obj = this.$this_carModelsFlow.flow.collect(mapper, continuation);
                // If the upstream collect suspends, COROUTINE_SUSPENDED is passed back so the
                // caller suspends too; otherwise collection has finished and Unit is returned.
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 1: {
                ResponseMapper mapper = new ResponseMapper(flowCollector, 20);
                Object obj = this.$this_carModelsFlow.flow.collect(mapper, continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            // Any selector other than 0 or 1, for example 2 or -1, lands here and gets mapper mode
            // 21.
            default: {
                ResponseMapper mapper = new ResponseMapper(flowCollector, 21);
                Object obj = this.$this_carModelsFlow.flow.collect(mapper, continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
        }
    }
}
