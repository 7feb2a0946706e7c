/*
 * A Compose restart lambda that draws one filter section from a results list, an item list and a
 * callback. Kind 0 draws TransmissionSelector, 1 OwnershipSelector, 2 FuelTypeSelector, and any
 * other value ComposeHelpers.OtherColorsSection.
 */
package app.carsearch;

import app.listing6.ComposeHelpers;
import java.util.ArrayList;
import java.util.List;

public final class MapperContext implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final kotlin.jvm.functions.Function1 callback;
    public final ArrayList results;

    public final int kind;

    public MapperContext(int kind, ArrayList results, List items, kotlin.jvm.functions.Function1 callback) {
        // This constructor keeps its kind argument, which selects the section drawn by
        // this instance.
        this.kind = kind;
        this.items = items;
        this.callback = callback;
        this.results = results;

    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        switch (kind) {
            case 0:
                // Every branch passes the same changed value, i1.t_2.L(1), in the same argument
                // order. The Integer in p1 is used only for its null check.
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
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Takes its arguments in a different order and ignores flags. Otherwise it fills the same four
     * fields as the first constructor.
     */
    public MapperContext(List items, ArrayList results, kotlin.jvm.functions.Function1 callback, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.results = results;
        this.callback = callback;
    }

}
