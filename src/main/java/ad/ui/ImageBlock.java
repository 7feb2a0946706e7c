/*
 * Replays AdComponentsKt.iconActionButton with a stored int, a callback, a modifier, a long and
 * three floats, returning Unit after each call.
 */
package ad.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ImageBlock implements Function2 {
    public final int $tint;
    public final uu.a_2 $typography;
    public final w1.p_2 $modifier;
    public final long $size;
    public final float $startValue;
    public final float $endValue;
    public final float $scale;
    public final int $flags;
    public final int $flags1;

    public ImageBlock(int tint, uu.a_2 typography, w1.p_2 modifier, long size, float startValue, float endValue, float scale, int flags, int flags1) {
        this.$tint = tint;
        this.$typography = typography;
        this.$modifier = modifier;
        this.$size = size;
        this.$startValue = startValue;
        this.$endValue = endValue;
        this.$scale = scale;
        this.$flags = flags;
        this.$flags1 = flags1;
    }

    /**
     * The two flag words travel differently: $flags gets bit 0 set and goes through L, while
     * $flags1 is appended unchanged. For example, flags 2 and flags1 4 arrive as L(3) and 4. The
     * three floats must keep the startValue, endValue, scale order, since their shared type cannot
     * catch a swap.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        AdComponentsKt.iconActionButton(this.$tint, this.$typography, this.$modifier, this.$size, this.$startValue, this.$endValue, this.$scale, (i1.s_2) composer, i1.t_2.L(this.$flags | 1), this.$flags1);
        return Unit.INSTANCE;
    }
}
