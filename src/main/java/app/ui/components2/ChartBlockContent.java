/*
 * Captures the ten arguments of a SellerComponents.NetworkImage call and reissues that call on
 * each invoke, taking the composer from the first argument. The second argument is only checked to
 * be a non-null Integer. The call receives i1.t_2.L applied to the stored changed flags with bit 0
 * set, and the stored default flags as they are.
 */
package app.ui.components2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for {@code SellerComponents.NetworkImage}.
 */
public final class ChartBlockContent implements Function2 {
    public final Object value;
    public final w1.p_2 modifier;
    public final String label;
    public final v2.j_2 textStyle;
    public final int widthDp;
    public final int heightDp;
    public final Function1 onValueChange;
    public final Function1 onDismissRequest;
    public final int changedFlags;
    public final int defaultFlags;

    public ChartBlockContent(Object value, w1.p_2 modifier, String label, v2.j_2 textStyle,
            int widthDp, int heightDp, Function1 onValueChange, Function1 onDismissRequest,
            int changedFlags, int defaultFlags) {
        this.value = value;
        this.modifier = modifier;
        this.label = label;
        this.textStyle = textStyle;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.onValueChange = onValueChange;
        this.onDismissRequest = onDismissRequest;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        i1.s_2 composer2 = (i1.s_2) composer;
        ((Integer) changed).getClass();
        // With changedFlags of 4 the value given to L is 5.
        int flags = i1.t_2.L(changedFlags | 1);
        SellerComponents.NetworkImage(value, modifier, label, textStyle, widthDp, heightDp, onValueChange, onDismissRequest, composer2, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
