/*
 * Holds the suspended state of a NavigationFlowAdapter.emit call.
 */
package app.jobs;

import app.auth.navigation.NavigationFlowAdapter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public NavigationFlowAdapter savedFlow;
    public Object savedArg;
    public Object result;
    public int label;
    public final NavigationFlowAdapter flow;

    public FlowCollectContinuation(NavigationFlowAdapter navigationFlowAdapter, Continuation continuation) {
        super(continuation);

        flow = navigationFlowAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit of label marks this as a resumption, which the re-entered emit can
        // tell apart from a fresh call. emit is then called again with a null value and this
        // continuation.
        label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
