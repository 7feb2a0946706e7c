/*
 * Wraps a one-argument action and a DynamicFieldOption into a no-argument callback. Invoking it
 * passes the stored option to the action and returns Unit.
 */
package app.chart;

import kotlin.Unit;
import postad.DynamicFieldOption;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunnable implements Function0 {
    public final int mode;
    public final Function1 action;
    public final DynamicFieldOption option;
    @Override
    public final Object invoke() {
        // The 0 case and the default case make the same call, so the mode value does not change
        // what runs.
        switch (this.mode) {
            case 0:{
                this.action.invoke(this.option);
                break;
            }
            default:{
                this.action.invoke(this.option);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ActionRunnable(final Function1 action, final DynamicFieldOption option, final int mode) {
        this.mode = mode;
        this.action = action;
        this.option = option;
    }
}
