/*
 * Resumption state for SnapAnimator.snapToOffset, holding the resumed result, the label and an
 * OffsetListener. On resume it sets the sign bit of label and calls snapToOffset again with
 * itself.
 */
package app.snap;

import coroutine.ContinuationImpl;

import functions.OffsetListener;

public final class SnapOffsetContinuation extends ContinuationImpl {
    public OffsetListener continuation;
    public Object result;
    public int label;
    public final SnapAnimator snapper;

    public SnapOffsetContinuation(SnapAnimator snapAnimator, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.snapper = snapAnimator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.snapper.snapToOffset(null, 0.0f, null, this);
    }
}
