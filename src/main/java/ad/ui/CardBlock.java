/*
 * Captures a contact-button group's header, footer, expanded flag, modifier, colors, shape and
 * shadow elevation. On each invoke it renders AdComponentsKt.ContactButtons with them and the
 * passed composer, then returns Unit.
 */
package ad.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class CardBlock implements Function2 {
    public final uu.a_2 $header;
    public final uu.a_2 $footer;
    public final boolean $expanded;
    public final w1.p_2 $modifier;
    public final NavLambdaD $colors;
    public final i3.q0_2 $shape;
    public final float $shadowElevation;

    public CardBlock(uu.a_2 header, uu.a_2 footer, boolean expanded, w1.p_2 modifier, NavLambdaD colors, i3.q0_2 shape, float shadowElevation, int mask) {
        this.$header = header;
        this.$footer = footer;
        this.$expanded = expanded;
        this.$modifier = modifier;
        this.$colors = colors;
        this.$shape = shape;
        this.$shadowElevation = shadowElevation;
    }

    /**
     * All seven fields are final, so every replay renders the values captured at construction.
     * Rendering different values needs a new CardBlock.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        AdComponentsKt.ContactButtons(this.$header, this.$footer, this.$expanded, this.$modifier, this.$colors, this.$shape, this.$shadowElevation, (i1.s_2) composer, i1.t_2.L(12582913));
        return Unit.INSTANCE;
    }
}
