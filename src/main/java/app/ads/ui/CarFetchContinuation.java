/*
 * Serves as the Kotlin coroutine continuation frame for GuardedFlowCollector.g. invokeSuspend
 * saves the resumed result, sets the sign bit of label and calls g again with null and this frame.
 */
package app.ads.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CarFetchContinuation extends ContinuationImpl {
    public final GuardedFlowCollector owner;
    public Object result;
    public int label;

    public CarFetchContinuation(GuardedFlowCollector guardedFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = guardedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.g(null, this);
    }
}
