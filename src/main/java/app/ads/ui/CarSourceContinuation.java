/*
 * Serves as the coroutine continuation frame for jv.n_2.a. invokeSuspend records the result, sets
 * the sign bit of label and calls a(0, this) on the stored flow.
 */
package app.ads.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CarSourceContinuation extends ContinuationImpl {
    public int savedValue;
    public int label;
    public final jv.n_2 flow;
    public Object result;

    public CarSourceContinuation(jv.n_2 flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.a(0, this);
    }
}
