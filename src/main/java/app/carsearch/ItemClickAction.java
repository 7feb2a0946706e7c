/*
 * Binds one body type to a one-argument click callback, so a list row can hand the callback a
 * no-argument action. Invoking it passes the stored body type to the callback and returns Unit.
 * Each kind takes the same path.
 */
package app.carsearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.listing.BodyType;

public final class ItemClickAction implements Function0 {
    /**
     * Both switch branches make the identical call, so the value chosen here does not change the
     * result.
     */
    public final int kind;
    public final Function1 onClick;
    public final BodyType item;

    public ItemClickAction(Function1 function1, BodyType bodyType, int i) {
        this.kind = i;
        this.onClick = function1;
        this.item = bodyType;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            case 0:
                // The callback receives the BodyType instance captured at construction, not a copy
                // of its slug or label.
                this.onClick.invoke(this.item);
                unit = Unit.INSTANCE;
                break;
            default:
                this.onClick.invoke(this.item);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
