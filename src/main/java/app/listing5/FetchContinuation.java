/*
 * Resume state for SuspendDispatcher.dispatch. invokeSuspend saves the resumed value and re-enters
 * dispatch with null as the first argument and this object as its continuation.
 */
package app.listing5;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public final app.listing5.SuspendDispatcher owner;

    public FetchContinuation(app.listing5.SuspendDispatcher owner, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.owner = owner;
    }

    @java.lang.Override
    public final Object invokeSuspend(Object $result)
{
            this.result = $result;
            // Sign bit marks that the suspended call is being resumed.
            this.label |= -2147483648;
            return this.owner.dispatch(null, this);
    }
}
