/*
 * On each call, passes scope and a new suspend lambda built around block to fv.c0_2.B, then
 * returns Unit. mode picks the lambda: 0 builds a SuspendLambdaSwitch from the argument cast to
 * z_2, and any other value builds a ConfigHolder.
 */
package app.ui2;

import app.core2.SelectionState;
import app.auth.SuspendLambdaSwitch;
import app.ui.lambda.z_2;
import c2.a_2;
import fu.Unit;
import ju.Continuation;
import uu.Function1;

public final class LaunchAction implements Function1 {
    public final int mode;
    public final SelectionState block;
    public final fv.a0_2 scope;

    public LaunchAction(fv.a0_2 scope, SelectionState selectionState, int i) {
        this.mode = i;
        this.scope = scope;
        this.block = selectionState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                z_2 focusState = (z_2) obj;
                fv.c0_2.B(this.scope, null, null, new SuspendLambdaSwitch(focusState, this.block, (Continuation) null, 14), 3);
                return Unit.INSTANCE;
            default:
                // The argument is cast to a_2, so another type throws, but it is not passed on.
                a_2 event = (a_2) obj;
                fv.c0_2.B(this.scope, null, null, new ConfigHolder(this.block, (Continuation) null, 2), 3);
                return Unit.INSTANCE;
        }
    }
}
