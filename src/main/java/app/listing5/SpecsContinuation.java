/*
 * Resume state for PostAdRepository.fetchFeatureNames. invokeSuspend records the result and
 * re-enters fetchFeatureNames with zeros in place of its two int arguments.
 */
package app.listing5;

public final class SpecsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public final app.listing5.PostAdRepository owner;

    public SpecsContinuation(app.listing5.PostAdRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.owner = owner;
    }

    @java.lang.Override
    public final Object invokeSuspend(Object $result)
{
            this.result = $result;
            // Sign bit marks that the suspended call is being resumed.
            this.label |= -2147483648;
            return this.owner.fetchFeatureNames(0, 0, this);
    }
}
