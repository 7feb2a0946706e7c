/*
 * Acts as a click callback that sends ListLoadingEvent to onResult, then runs action and returns
 * Unit. Both kind branches do exactly this, so the kind value changes nothing.
 */
package app.home2;

import account.edit.ListLoadingEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SequenceAction implements Function0 {
    public final int kind;
    public final Function1 onResult;
    public final Function0 action;

    public SequenceAction(Function1 onResult, Function0 action, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:

                this.onResult.invoke(ListLoadingEvent.INSTANCE);
                // action runs only after onResult returns; if onResult throws, action does not
                // run.
                this.action.invoke();
                return Unit.INSTANCE;
            default:

                this.onResult.invoke(ListLoadingEvent.INSTANCE);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
