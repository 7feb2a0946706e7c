/*
 * Binds a Location2 payload to a one-argument action so it can run later as a no-argument
 * callback. invoke passes the payload to the action and returns Unit for every variant.
 */
package app.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import location.Location2;
import kotlin.Unit;

public final class PayloadDispatchAction implements Function0 {
    public final int variant;
    public final Function1 action;
    public final Location2 payload;

    public PayloadDispatchAction(Function1 action, Location2 payload, int variant) {
        this.variant = variant;
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Variant 0, variant 1 and any other value run the same call, so the variant does not
        // change the outcome.
        switch (variant) {
            case 0: {
                action.invoke(payload);
                return Unit.INSTANCE;
            }
            case 1: {
                action.invoke(payload);
                return Unit.INSTANCE;
            }
            default: {
                action.invoke(payload);
                return Unit.INSTANCE;
            }
        }
    }
}
