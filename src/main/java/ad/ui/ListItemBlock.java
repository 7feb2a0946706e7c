/*
 * Captures one contact button's item, index, count, text style, click callback and modifier. On
 * each invoke it renders them through AdComponentsKt.ContactButton with the given composer, then
 * returns Unit.
 */
package ad.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ListItemBlock implements Function2 {
    public final NavLambdaD $item;
    public final int $index;
    public final int $count;
    public final i3.q0_2 $style;
    public final uu.a_2 $onClick;
    public final w1.p_2 $modifier;
    public final int $flags;

    public ListItemBlock(NavLambdaD item, int index, int count, i3.q0_2 textStyle, uu.a_2 onClick, w1.p_2 modifier, int flags) {
        this.$item = item;
        this.$index = index;
        this.$count = count;
        this.$style = textStyle;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$flags = flags;
    }

    /**
     * index and count are both ints, so their order here must match ContactButton's parameters.
     * $flags goes out with bit 0 set, so 4 becomes 5.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        AdComponentsKt.ContactButton(this.$item, this.$index, this.$count, this.$style, this.$onClick, this.$modifier, (i1.s_2) composer, i1.t_2.L(this.$flags | 1));
        return Unit.INSTANCE;
    }
}
