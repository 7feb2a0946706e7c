/*
 * Replays one of four composables that each take two strings and a modifier. The five-argument
 * constructor uses the caller's kind, where 0 to 2 pick showTitleAndSubtitle, titleValueRow and
 * labelValueColumn. The modifier-first constructor fixes kind 3, which reaches
 * ResultUtils.twoLineText.
 */
package ad.ui;

import app.util.ResultUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TextBlock implements Function2 {
    // Selects which two-text composable is rendered.
    public final int $kind;
    public final String $startValue;
    public final String $endValue;
    public final w1.p_2 $modifier;

    public TextBlock(String startValue, String endValue, w1.p_2 modifier, int mask, int kind) {
        this.$kind = kind;
        this.$startValue = startValue;
        this.$endValue = endValue;
        this.$modifier = modifier;
    }

    /**
     * Every branch passes L(1) and the composer ahead of the strings. A kind of 3 or more, or a
     * negative kind, from the first constructor also lands on twoLineText, so a new variant needs
     * its own case before default.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$kind) {
            case 0:
                AdComponentsKt.showTitleAndSubtitle(i1.t_2.L(1), (i1.s_2) composer, this.$startValue, this.$endValue, this.$modifier);
                break;
            case 1:
                AdComponentsKt.titleValueRow(i1.t_2.L(1), (i1.s_2) composer, this.$startValue, this.$endValue, this.$modifier);
                break;
            case 2:
                AdComponentsKt.labelValueColumn(i1.t_2.L(1), (i1.s_2) composer, this.$startValue, this.$endValue, this.$modifier);
                break;
            default:
                ResultUtils.twoLineText(i1.t_2.L(1), (i1.s_2) composer, this.$startValue, this.$endValue, this.$modifier);
                break;
        }
        return Unit.INSTANCE;
    }

    public TextBlock(w1.p_2 modifier, String startValue, String endValue, int mask) {
        this.$kind = 3;
        this.$modifier = modifier;
        this.$startValue = startValue;
        this.$endValue = endValue;
    }
}
