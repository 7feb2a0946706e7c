/*
 * Combines an array of flows with CombineFlows.combine and emits through a SearchStateEmitter.
 * Mode 0 uses a FlowArrayFactory of kind 0, giving Object[] value arrays, and emitter variant 0.
 * Every other mode uses a DispatchLambda with 6 and variant 1.
 */
package app.search;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.jobs.CombineFlows;
import app.ui.lambda.DispatchLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowZipper implements Flow {

    public final int mode;
    public final Flow[] flows;

    public FlowZipper(Flow[] flowArr, int i) {
        this.mode = i;
        this.flows = flowArr;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A suspended result goes back unchanged; any other outcome is reported as Unit.
        switch (this.mode) {
            case 0:
                Flow[] flowArr = this.flows;
                // The emitter's first argument is 3 in both branches; only the second differs.
                Object combine = CombineFlows.combine(flowCollector, continuation, new FlowArrayFactory(flowArr, 0), new SearchStateEmitter(3, 0, (Continuation) null), flowArr);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit = Unit.INSTANCE;
                if (combine != coroutineSingletons) {
                    combine = unit;
                }
                return combine;
            default:
                Flow[] flowArr2 = this.flows;
                Object combine2 = CombineFlows.combine(flowCollector, continuation, new DispatchLambda(flowArr2, 6), new SearchStateEmitter(3, 1, (Continuation) null), flowArr2);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit2 = Unit.INSTANCE;
                if (combine2 != coroutineSingletons2) {
                    combine2 = unit2;
                }
                return combine2;
        }
    }
}
