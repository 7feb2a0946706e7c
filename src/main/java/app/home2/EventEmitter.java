/*
 * Acts as a click callback that sends an event to onResult and then runs the ActionInvoker, so the
 * handler sees the event before the action runs. Kinds 0, 1 and 2 send ConfirmEvent; kinds 3, 4
 * and any other value send ResetEvent. AccountDialogContent builds it with kind 2 for the
 * change-password title bar and kind 4 for the change-phone-number one.
 */
package app.home2;

import account.edit.ConfirmEvent;
import account.edit.ResetEvent;
import app.dispatch.ActionInvoker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventEmitter implements Function0 {
    public final int kind;
    public final Function1 onResult;
    public final ActionInvoker action;

    public EventEmitter(Function1 onResult, ActionInvoker actionInvoker, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.action = actionInvoker;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:

                this.onResult.invoke(ConfirmEvent.INSTANCE);
                // Nothing catches between the two calls, so if onResult throws, the action never
                // runs.
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:

                this.onResult.invoke(ConfirmEvent.INSTANCE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:

                this.onResult.invoke(ConfirmEvent.INSTANCE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:

                this.onResult.invoke(ResetEvent.INSTANCE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:

                this.onResult.invoke(ResetEvent.INSTANCE);
                this.action.invoke();
                return Unit.INSTANCE;
            default:

                this.onResult.invoke(ResetEvent.INSTANCE);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
