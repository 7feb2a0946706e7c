/*
 * Forwards a modifier, a k2.f_2 value, an optional Integer, a callback, a long and two floats to
 * AdComponentsKt.iconTextButton on every invoke, returning Unit.
 */
package ad.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ProgressBlock implements Function2 {
    public final w1.p_2 $modifier;
    public final k2.f_2 $tint;
    public final Integer $endValue;
    public final uu.a_2 $testProcessor;
    public final long $size;
    public final float $startValue;
    public final float $progress;
    public final int $flags;
    public final int $flags1;

    public ProgressBlock(w1.p_2 modifier, k2.f_2 tint, Integer endValue, uu.a_2 testProcessor, long size, float startValue, float progress, int flags, int flags1) {
        this.$modifier = modifier;
        this.$tint = tint;
        this.$endValue = endValue;
        this.$testProcessor = testProcessor;
        this.$size = size;
        this.$startValue = startValue;
        this.$progress = progress;
        this.$flags = flags;
        this.$flags1 = flags1;
    }

    /**
     * $flags is ORed with 1 before L, while $flags1 is passed unchanged as the last argument. For
     * example, flags 0 and flags1 6 arrive as L(1) and 6. $endValue may be null.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        AdComponentsKt.iconTextButton(this.$modifier, this.$tint, this.$endValue, this.$testProcessor, this.$size, this.$startValue, this.$progress, (i1.s_2) composer, i1.t_2.L(this.$flags | 1), this.$flags1);
        return Unit.INSTANCE;
    }
}
