/*
 * Holds a one-argument action and a BodyType item. When invoked with no arguments, it passes the
 * item to the action and returns Unit, whatever the variant.
 */
package app.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.listing.BodyType;
import kotlin.Unit;

public final class ItemDispatchAction implements Function0 {
    public final int variant;
    public final Function1 action;
    public final BodyType item;

    public ItemDispatchAction(Function1 action, BodyType item, int variant) {
        this.variant = variant;
        this.action = action;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                action.invoke(item);
                break;
            }
            default: {
                action.invoke(item);
                break;
            }
        }
        // Unit is returned after the switch, so both branches end the same way.
        return Unit.INSTANCE;
    }
}
