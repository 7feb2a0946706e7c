/*
 * Stores the six arguments of a SellerComponents.ModalPanel call and repeats that call on each
 * invoke with the given composer. The stored changed flags reach the call through i1.t_2.L with
 * bit 0 set, and the default flags pass through unchanged, as in the other recomposition entries
 * of this package.
 */
package app.ui.components2;

import d0.y2_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for {@code SellerComponents.ModalPanel}.
 */
public final class ChartSlotContent implements Function2 {
    public final w1.p_2 modifier;
    public final boolean enabled;
    public final y2_2 colors;
    public final q1.d_2 shape;
    public final int changedFlags;
    public final int defaultFlags;

    public ChartSlotContent(w1.p_2 modifier, boolean enabled, y2_2 colors, q1.d_2 shape,
            int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        i1.s_2 composer2 = (i1.s_2) composer;
        ((Integer) changed).getClass();
        int flags = i1.t_2.L(changedFlags | 1);
        SellerComponents.ModalPanel(modifier, enabled, colors, shape, composer2, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
