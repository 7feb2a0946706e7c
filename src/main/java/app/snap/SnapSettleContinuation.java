/*
 * Resumption state for SnapAnimator.settleSnap. When resumed it stores the result, sets the sign
 * bit of label and calls settleSnap again with itself as the continuation.
 */
package app.snap;

import coroutine.ContinuationImpl;

public final class SnapSettleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SnapAnimator snapper;

    public SnapSettleContinuation(SnapAnimator snapAnimator, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.snapper = snapAnimator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SnapAnimator.settleSnap(this.snapper, null, 0.0f, 0.0f, null, this);
    }
}
