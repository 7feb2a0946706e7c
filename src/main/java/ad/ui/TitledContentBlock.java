/*
 * Replays a three-string title with a modifier. The string-first constructor sets kind 0 and calls
 * AdComponentsKt.TitleWithSubtitle. The modifier-first constructor sets kind 1 and calls
 * TitleRowsKt.titleSubtitleCaption, which takes the modifier first.
 */
package ad.ui;

import app.components.TitleRowsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TitledContentBlock implements Function2 {
    // 0 renders the ad screen title, 1 the shared captioned title row.
    public final int $kind;
    public final String $startValue;
    public final String $endValue;
    public final String $caption;
    public final w1.p_2 $modifier;
    public final int $flags;

    public TitledContentBlock(String startValue, String endValue, String caption, w1.p_2 modifier, int flags) {
        this.$kind = 0;
        this.$startValue = startValue;
        this.$endValue = endValue;
        this.$caption = caption;
        this.$modifier = modifier;
        this.$flags = flags;
    }

    /**
     * The two kinds use $flags differently. Kind 0 sends it through L with bit 0 set, while kind 1
     * sends a fixed L(1) and appends $flags unchanged. For example, flags 4 gives L(5) in kind 0,
     * but L(1) and 4 in kind 1.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$kind) {
            case 0:
                AdComponentsKt.TitleWithSubtitle(this.$startValue, this.$endValue, this.$caption, this.$modifier, (i1.s_2) composer, i1.t_2.L(this.$flags | 1));
                break;
            default:
                TitleRowsKt.titleSubtitleCaption(this.$modifier, this.$startValue, this.$endValue, this.$caption, (i1.s_2) composer, i1.t_2.L(1), this.$flags);
                break;
        }
        return Unit.INSTANCE;
    }

    public TitledContentBlock(w1.p_2 modifier, String startValue, String endValue, String caption, int mask, int flags) {
        this.$kind = 1;
        this.$modifier = modifier;
        this.$startValue = startValue;
        this.$endValue = endValue;
        this.$caption = caption;
        this.$flags = flags;
    }
}
