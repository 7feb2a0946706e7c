/*
 * Holds the resume state of CountryCodeCache.cacheSelectedCountry as a suspending call. result
 * keeps the value delivered on resumption, label keeps the step, and invokeSuspend re-enters that
 * method with this object so the method continues from where it paused.
 */
package app.listing5;

public final class AttachmentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public final app.listing5.CountryCodeCache owner;

    public AttachmentContinuation(app.listing5.CountryCodeCache owner, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.owner = owner;
    }

    @java.lang.Override
    public final Object invokeSuspend(Object $result) {
            this.result = $result;
            // Sign bit marks that the suspended call is being resumed.
            this.label |= -2147483648;
            return this.owner.cacheSelectedCountry(this);
    }
}
