package app.carsearch;

import app.listing6.ComposeHelpers;
import java.util.ArrayList;
import java.util.List;

/**
 * Kind selects which filter section composable is drawn; all of them get the same lists and
 * callback.
 */
public final class MapperContext implements uu.f_2 {
    public final List items;
    public final uu.d_2 callback;
    public final ArrayList results;

    public final int kind;

    public MapperContext(int kind, ArrayList results, List items, uu.d_2 callback) {
        // This constructor ignores its kind argument, so every instance built here draws
        // OtherColorsSection.
        this.kind = 3;
        this.items = items;
        this.callback = callback;
        this.results = results;

    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        i1.s_2 composer = (i1.s_2) p0;
        ((Integer) p1).getClass();
        switch (kind) {
            case 0:
                FilterComponentsKt.TransmissionSelector(i1.t_2.L(1), composer, results, items, callback);
                break;
            case 1:
                FilterComponentsKt.OwnershipSelector(i1.t_2.L(1), composer, results, items, callback);
                break;
            case 2:
                FilterComponentsKt.FuelTypeSelector(i1.t_2.L(1), composer, results, items, callback);
                break;
            default:
                ComposeHelpers.OtherColorsSection(i1.t_2.L(1), composer, results, items, callback);
                break;
        }
        return fu.d0_2.a;
    }

    public MapperContext(List items, ArrayList results, uu.d_2 callback, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.results = results;
        this.callback = callback;
    }

}
