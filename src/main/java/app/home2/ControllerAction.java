/*
 * Acts as a click callback that starts a sheet action on the given SheetState in a coroutine and
 * then sends ScreenRefreshed to onResult. After that it asks the NavigationController to open the
 * camera (kind 0) or the gallery (any other kind). launch returns without waiting for the
 * coroutine to complete. The event and the controller call therefore do not wait for the sheet
 * action to finish.
 */
package app.home2;

import account.edit.ScreenRefreshed;
import androidx.compose.material3.SheetState;
import app.ui.card.RepeatingAction;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import media.picker.NavigationController;

public final class ControllerAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final Function1 onResult;
    public final NavigationController controller;
    public final SheetState host;

    public ControllerAction(CoroutineScope scope, Function1 onResult, NavigationController controller, SheetState host, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.onResult = onResult;
        this.controller = controller;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:

                // RepeatingAction gets the host and a literal, 8 here and 9 in the gallery branch.
                // It is run inside the launched coroutine, not on this call's stack.
                launch(new RepeatingAction(this.host, 8));
                this.onResult.invoke(ScreenRefreshed.INSTANCE);
                this.controller.openCamera();
                return Unit.INSTANCE;
            default:

                launch(new RepeatingAction(this.host, 9));
                this.onResult.invoke(ScreenRefreshed.INSTANCE);
                this.controller.openGallery();
                return Unit.INSTANCE;
        }
    }

    /** Runs the sheet action in a coroutine of this action's scope. */
    private void launch(RepeatingAction action) {
        // The lambda ignores the coroutine's own scope and passes only the continuation to run, so
        // run executes as a suspending step. Cancelling this.scope cancels it.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> action.run(continuation));
    }
}
