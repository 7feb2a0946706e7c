/*
 * Replays one of two feature renderings from a list, a click callback and a modifier. The caller's
 * kind picks AdComponentsKt.FeaturesSection for 0 and featuresList otherwise.
 */
package ad.ui;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ListBlock implements Function2 {
    // 0 renders the features section, 1 the features list.
    public final int $kind;
    public final List $startValue;
    public final uu.a_2 $onClick;
    public final w1.p_2 $modifier;

    public ListBlock(List list, uu.a_2 onClick, w1.p_2 modifier, int mask, int kind) {
        this.$kind = kind;
        this.$startValue = list;
        this.$onClick = onClick;
        this.$modifier = modifier;
    }

    /**
     * Any kind other than 0, including a negative one, takes the featuresList branch. Both
     * branches pass the constant 49 through L rather than the changed argument.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$kind) {
            case 0:
                AdComponentsKt.FeaturesSection(this.$startValue, this.$onClick, this.$modifier, (i1.s_2) composer, i1.t_2.L(49));
                break;
            default:
                AdComponentsKt.featuresList(this.$startValue, this.$onClick, this.$modifier, (i1.s_2) composer, i1.t_2.L(49));
                break;
        }
        return Unit.INSTANCE;
    }
}
