/*
 * Serves as the Kotlin coroutine continuation frame for CarFlowCollector.a. invokeSuspend saves
 * the resumed result, sets the sign bit of label and calls a again with 0 and this frame.
 */
package app.ads.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CarFlowContinuation extends ContinuationImpl {
    public final CarFlowCollector owner;
    public Object result;
    public int label;

    public CarFlowContinuation(CarFlowCollector carFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = carFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(0, this);
    }
}
