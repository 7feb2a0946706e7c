/*
 * Captures four strings, a float and a modifier and, on each invoke, forwards them to
 * AdComponentsKt.priceRangeFilter with the given composer, returning Unit.
 */
package ad.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TitleBlock implements Function2 {
    public final String $startValue;
    public final String $endValue;
    public final String $caption;
    public final String $typography;
    public final float $style;
    public final w1.p_2 $modifier;
    public final int $flags;

    public TitleBlock(String startValue, String endValue, String caption, String typography, float style, w1.p_2 modifier, int flags) {
        this.$startValue = startValue;
        this.$endValue = endValue;
        this.$caption = caption;
        this.$typography = typography;
        this.$style = style;
        this.$modifier = modifier;
        this.$flags = flags;
    }

    /**
     * The four strings are positional, so swapping startValue and endValue would compile yet send
     * each to the other's parameter. $flags arrives with bit 0 set, so 2 becomes 3.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        AdComponentsKt.priceRangeFilter(this.$startValue, this.$endValue, this.$caption, this.$typography, this.$style, this.$modifier, (i1.s_2) composer, i1.t_2.L(this.$flags | 1));
        return Unit.INSTANCE;
    }
}
