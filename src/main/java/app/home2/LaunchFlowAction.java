/*
 * Acts as a click callback that launches a sheet action on the given SheetState in a coroutine of
 * scope and then sends an event to onResult. Kind 0 pairs RepeatingAction 11 with DialogDismissed;
 * any other kind pairs 10 with ScreenRefreshed. The event is sent without waiting for the
 * coroutine, so the handler can run before the sheet action finishes.
 */
package app.home2;

import account.edit.DialogDismissed;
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

public final class LaunchFlowAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final Function1 onResult;
    public final SheetState host;

    public LaunchFlowAction(CoroutineScope scope, Function1 onResult, SheetState host, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.onResult = onResult;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:

                launch(new RepeatingAction(this.host, 11));
                this.onResult.invoke(DialogDismissed.INSTANCE);
                return Unit.INSTANCE;
            default:

                launch(new RepeatingAction(this.host, 10));
                this.onResult.invoke(ScreenRefreshed.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    /** Runs the sheet action in a coroutine of this action's scope. */
    private void launch(RepeatingAction action) {
        // The default start mode with no extra context runs the coroutine on scope's own
        // dispatcher. The lambda's scope parameter is unused, and only the continuation reaches
        // run.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> action.run(continuation));
    }
}
