package app.home2;

import account.edit.DialogDismissed;
import account.edit.ScreenRefreshed;
import app.core2.ContentBinder;
import app.ui.card.RepeatingAction;
import coroutines.ClipboardCallbacks;
import coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of two fixed launch-then-report sequences chosen by kind; any kind other than 0 takes
 * the default branch.
 */
public final class LaunchFlowAction implements Function0 {
    public final int kind;
    public final ClipboardCallbacks scope;
    public final Function1 onResult;
    public final ContentBinder host;

    public LaunchFlowAction(ClipboardCallbacks scope, Function1 onResult, ContentBinder host, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.onResult = onResult;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:

                // The coroutine is only launched, not awaited, so onResult below runs before the
                // RepeatingAction body has finished.
                CoroutineLauncher.launch(this.scope, null, null, new RepeatingAction(this.host, null, 11), 3);
                this.onResult.invoke(DialogDismissed.INSTANCE);
                return Unit.INSTANCE;
            default:

                // Same order as kind 0, differing only in the RepeatingAction variant and the
                // event reported.
                CoroutineLauncher.launch(this.scope, null, null, new RepeatingAction(this.host, null, 10), 3);
                this.onResult.invoke(ScreenRefreshed.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
