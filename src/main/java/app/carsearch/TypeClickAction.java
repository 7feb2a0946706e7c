/*
 * Binds one fuel type to a one-argument callback, producing the no-argument click action for a
 * fuel type row. Either kind hands the stored fuel type to the callback and returns Unit.
 */
package app.carsearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.listing.FuelType;

public final class TypeClickAction implements Function0 {
    /**
     * The row lambda builds kind 0 for chip rows and kind 1 for slug-defaulted rows, and both
     * branches make the identical call.
     */
    public final int kind;
    public final Function1 onClick;
    public final FuelType type;

    public TypeClickAction(Function1 function1, FuelType fuelType, int i) {
        this.kind = i;
        this.onClick = function1;
        this.type = fuelType;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            case 0:
                // The callback receives the FuelType object captured at construction, not its slug
                // or label.
                this.onClick.invoke(this.type);
                unit = Unit.INSTANCE;
                break;
            default:
                this.onClick.invoke(this.type);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
