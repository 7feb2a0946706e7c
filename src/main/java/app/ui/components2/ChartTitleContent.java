/*
 * Holds the arguments of a SellerComponents.FilterChip call, including an icon resource id, and
 * reissues that call whenever it is invoked with a composer. The changed flags are reapplied
 * through i1.t_2.L with bit 0 forced on, so 2 becomes 3, and the default flags are forwarded
 * untouched.
 */
package app.ui.components2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for {@code SellerComponents.FilterChip}.
 */
public final class ChartTitleContent implements Function2 {
    public final String text;
    public final int iconRes;
    public final Function0 onClick;
    public final w1.p_2 modifier;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public ChartTitleContent(String text, int iconRes, Function0 onClick, w1.p_2 modifier,
            boolean enabled, int changedFlags, int defaultFlags) {
        this.text = text;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        i1.s_2 composer2 = (i1.s_2) composer;
        ((Integer) changed).getClass();
        int flags = i1.t_2.L(changedFlags | 1);
        SellerComponents.FilterChip(text, iconRes, onClick, modifier, enabled, composer2, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
