/*
 * Repeats a ChartKt.ChartLabel call with the stored title, subtitle, color, font size and
 * modifier. It keeps no changed flags, so each call passes i1.t_2.L(1).
 */
package app.ui.components2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for {@code ChartKt.ChartLabel}.
 */
public final class ChartLabelContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final long color;
    public final float fontSize;
    public final w1.p_2 modifier;

    public ChartLabelContent(String title, String subtitle, long color, float fontSize,
            w1.p_2 modifier, int unused) {
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.fontSize = fontSize;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        i1.s_2 composer2 = (i1.s_2) composer;
        ((Integer) changed).getClass();
        int flags = i1.t_2.L(1);
        ChartKt.ChartLabel(title, subtitle, color, fontSize, modifier, composer2, flags);
        return Unit.INSTANCE;
    }
}
