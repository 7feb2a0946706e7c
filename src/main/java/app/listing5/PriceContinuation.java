/*
 * Resume state for PostAdRepository.fetchPriceRange. On resumption it stores the value and calls
 * fetchPriceRange again with null, 0 and false as placeholder arguments, so the method runs from
 * this object's state.
 */
package app.listing5;

public final class PriceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public final app.listing5.PostAdRepository owner;

    public PriceContinuation(app.listing5.PostAdRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.owner = owner;
    }

    @java.lang.Override
    public final Object invokeSuspend(Object $result)
{
            this.result = $result;
            // Sign bit marks that the suspended call is being resumed.
            this.label |= -2147483648;
            return this.owner.fetchPriceRange(null, null, 0, false, this);
    }
}
