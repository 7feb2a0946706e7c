/*
 * Resumption state for SnapAnimator.flingToOffset. On resume it stores the result, sets the sign
 * bit of label and calls flingToOffset again with itself as the continuation.
 */
package app.snap;

import coroutine.ContinuationImpl;

public final class SnapFlingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SnapAnimator snapper;

    public SnapFlingContinuation(SnapAnimator snapAnimator, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.snapper = snapAnimator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.snapper.flingToOffset(null, 0.0f, null, this);
    }
}
