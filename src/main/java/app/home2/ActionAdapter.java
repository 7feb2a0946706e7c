/*
 * Wraps an ActionInvoker as a no-argument Function0 so it can serve as a click callback. Both kind
 * branches make the same single call and return Unit.
 */
package app.home2;

import app.dispatch.ActionInvoker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionAdapter implements Function0 {
    public final int kind;
    public final ActionInvoker action;

    public ActionAdapter(ActionInvoker actionInvoker, int kind) {
        this.kind = kind;
        this.action = actionInvoker;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:

                this.action.invoke();
                return Unit.INSTANCE;
            default:

                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
