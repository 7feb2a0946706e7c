/*
 * Pointer input handler that, on invoke, hands a new LoadingIndicator built from the scope and
 * owner to fv.c0_2.k. Mode 0 passes 0 as the indicator's last argument, and any other mode passes
 * 1.
 */
package app.ui2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.core2.SelectionState;
import ku.CoroutineSingletons;
import fu.Unit;
import r2.a0_2;
import ju.Continuation;

public final class PointerHandler implements PointerInputEventHandler {
    public final SelectionState owner;
    public final int mode;

    public PointerHandler(SelectionState selectionState, int i) {
        this.mode = i;
        this.owner = selectionState;
    }

    @Override
    public final Object invoke(a0_2 scope, Continuation continuation) {
        switch (this.mode) {
            case 0:
                Object result = fv.c0_2.k(new LoadingIndicator(scope, this.owner, (Continuation) null, 0), continuation);
                // By the coroutine convention, the COROUTINE_SUSPENDED marker is returned as is so
                // the caller suspends; any other result is replaced by Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            default:
                Object result2 = fv.c0_2.k(new LoadingIndicator(scope, this.owner, (Continuation) null, 1), continuation);
                return result2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result2;
        }
    }
}
