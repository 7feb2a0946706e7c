/*
 * Binds one exterior colour to a one-argument callback, so a row can trigger it as a no-argument
 * action. Either kind passes the stored colour to the callback and returns Unit.
 */
package app.carsearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.listing.ExteriorColor;

public final class PairClickAction implements Function0 {
    /**
     * Kinds 0 and 1 are both used by the row lambda, and both branches make the identical call.
     */
    public final int kind;
    public final Function1 onClick;
    /**
     * Despite the field name, this holds an ExteriorColor. The callback receives that object.
     */
    public final ExteriorColor pair;

    public PairClickAction(Function1 function1, ExteriorColor exteriorColor, int i) {
        this.kind = i;
        this.onClick = function1;
        this.pair = exteriorColor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onClick.invoke(this.pair);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.pair);
                return Unit.INSTANCE;
        }
    }
}
