/*
 * Repeats a ChartKt.BarChart call with the stored list, modifier and two callbacks whenever it is
 * invoked with a composer. The constructor's fifth argument is not kept, so the fixed 49 given to
 * i1.t_2.L is the only flag input, and the stored mode picks a switch branch.
 */
package app.ui.components2;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry that calls {@code ChartKt.BarChart} with fixed changed flags; every mode
 * makes the same call.
 */
public final class ChartSectionContent implements Function2 {
    /**
     * Set from the last constructor argument; invoke switches on it, with 0 as the only listed
     * case.
     */
    public final int mode;
    public final List items;
    public final w1.p_2 modifier;
    public final Function1 onItemSelected;
    public final Function1 onDismiss;

    public ChartSectionContent(List items, w1.p_2 modifier, Function1 onItemSelected,
            Function1 onDismiss, int dummy, int mode) {
        this.mode = mode;
        this.items = items;
        this.modifier = modifier;
        this.onItemSelected = onItemSelected;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0: {
                i1.s_2 composer2 = (i1.s_2) composer;
                ((Integer) changed).getClass();
                int flags = i1.t_2.L(49);
                ChartKt.BarChart(items, modifier, onItemSelected, onDismiss, composer2, flags);
                break;
            }
            default: {
                i1.s_2 composer2 = (i1.s_2) composer;
                ((Integer) changed).getClass();
                // Same fixed flag value as the case 0 branch.
                int flags = i1.t_2.L(49);
                ChartKt.BarChart(items, modifier, onItemSelected, onDismiss, composer2, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
