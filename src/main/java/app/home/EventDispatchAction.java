/*
 * Defers a call of a one-argument action with a fixed Make event, so the pair can be handed around
 * as a no-argument callback. Whatever the variant value, invoke passes the stored event to action
 * and returns Unit.
 */
package app.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import domain.make.Make;
import kotlin.Unit;

public final class EventDispatchAction implements Function0 {
    public final int variant;
    public final Function1 action;
    public final Make event;

    public EventDispatchAction(Function1 action, Make event, int variant) {
        this.variant = variant;
        this.action = action;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        // The variant only chooses among branches, and each one forwards the same event, so any
        // int, even a negative one, is accepted.
        switch (variant) {
            case 0: {
                action.invoke(event);
                return Unit.INSTANCE;
            }
            case 1: {
                action.invoke(event);
                return Unit.INSTANCE;
            }
            case 2: {
                action.invoke(event);
                return Unit.INSTANCE;
            }
            default: {
                action.invoke(event);
                return Unit.INSTANCE;
            }
        }
    }
}
