package app.listing5;

public final class ListingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public final app.listing5.PostAdRepository owner;

    public ListingContinuation(app.listing5.PostAdRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.owner = owner;
    }

    @java.lang.Override
    public final Object invokeSuspend(Object $result)
{
            // Saved so postAd can pick up the resumed value.
            this.result = $result;
            // Sign bit marks that the suspended call is being resumed.
            this.label |= -2147483648;
            // Null and false arguments are placeholders; the resumed call reads this
            // continuation's saved state.
            return this.owner.postAd(null, null, false, null, this);
    }
}
