/*
 * Resume state for CountryRepository: invokeSuspend stores the resumed value, flags the label, and
 * hands this object back to the owner's resume method so it can continue.
 */
package app.listing5;

public final class SessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public final app.session.CountryRepository owner;

    public SessionContinuation(app.session.CountryRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.owner = owner;
    }

    @java.lang.Override
    public final Object invokeSuspend(Object $result)
{
            this.result = $result;
            // Sign bit marks that the suspended call is being resumed.
            this.label |= -2147483648;
            return this.owner.resume(this);
    }
}
