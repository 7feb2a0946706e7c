/*
 * Resumes a suspended VisibilityCollector.refreshAndHide call. On resumption it stores the
 * incoming result, flags the label as a resumption, and calls refreshAndHide again with itself.
 */
package animation;

import app.ads.ui.VisibilityCollector;

import kotlin.coroutines.Continuation;

import coroutine.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final VisibilityCollector target;
    public int label;
    public Object result;

    public FetchContinuation(VisibilityCollector visibilityCollector, Continuation completion) {
        super(completion);
        this.target = visibilityCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption
        label |= Integer.MIN_VALUE;
        // Passing this object back lets refreshAndHide read the saved label and result and
        // continue from the same point.
        return target.refreshAndHide(0, this);
    }
}
