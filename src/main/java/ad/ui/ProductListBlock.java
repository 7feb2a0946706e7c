/*
 * Holds a Result plus a title, enabled and visibility flags, three click callbacks, an index, two
 * strings and a modifier. Whenever it is invoked with a composer, it replays
 * AdComponentsKt.showResultState with them.
 */
package ad.ui;

import app.result.Result;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ProductListBlock implements Function2 {
    public final Result $data;
    public final String $title;
    /**
     * The flags and the index are boxed types, so they can hold null, which is passed to
     * showResultState as is.
     */
    public final Boolean $isEnabled;
    public final Boolean $isVisible;
    public final uu.d_2 $onItemClick;
    public final uu.d_2 $onMoreClick;
    public final uu.d_2 $onRetry;
    public final Integer $index;
    public final String $count;
    public final String $startValue;
    public final w1.p_2 $modifier;
    public final int $flags;

    public ProductListBlock(Result result, String title, Boolean isEnabled, Boolean isVisible, uu.d_2 onItemClick, uu.d_2 onMoreClick, uu.d_2 onRetry, Integer index, String count, String startValue, w1.p_2 modifier, int flags) {
        this.$data = result;
        this.$title = title;
        this.$isEnabled = isEnabled;
        this.$isVisible = isVisible;
        this.$onItemClick = onItemClick;
        this.$onMoreClick = onMoreClick;
        this.$onRetry = onRetry;
        this.$index = index;
        this.$count = count;
        this.$startValue = startValue;
        this.$modifier = modifier;
        this.$flags = flags;
    }

    /**
     * The three uu.d_2 callbacks share a type, and so do the count and startValue strings, so
     * their order must match showResultState exactly. $flags is forwarded with bit 0 set.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        AdComponentsKt.showResultState(this.$data, this.$title, this.$isEnabled, this.$isVisible, this.$onItemClick, this.$onMoreClick, this.$onRetry, this.$index, this.$count, this.$startValue, this.$modifier, (i1.s_2) composer, i1.t_2.L(this.$flags | 1));
        return Unit.INSTANCE;
    }
}
