package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import state.HeldState;

/**
 * Holds state across suspensions of getAppCheckToken2, with label recording where to resume.
 */
public final class SuspendingContinuation extends ContinuationImpl {
    public HeldState L$0;
    public int I$0;
    public Object result;
    public int label;
    public final AppCheckTokenProvider this$0;

    public SuspendingContinuation(AppCheckTokenProvider appCheckTokenProvider, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = appCheckTokenProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the suspending method with this continuation so it restores its saved locals.
        return this.this$0.getAppCheckToken2(this);
    }
}
