package app.home2;

import account.edit.ScreenRefreshed;
import app.core2.ContentBinder;
import app.ui.card.RepeatingAction;
import coroutines.ClipboardCallbacks;
import coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import media.picker.NavigationController;

/**
 * Like the launch actions, but after reporting ScreenRefreshed it also opens the camera (kind 0)
 * or the gallery (other kinds).
 */
public final class ControllerAction implements Function0 {
    public final int kind;
    public final ClipboardCallbacks scope;
    public final Function1 onResult;
    public final NavigationController controller;
    public final ContentBinder host;

    public ControllerAction(ClipboardCallbacks scope, Function1 onResult, NavigationController controller, ContentBinder host, int kind) {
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

                // The coroutine is fired first and not awaited, so the event and the camera open
                // run straight after.
                CoroutineLauncher.launch(this.scope, null, null, new RepeatingAction(this.host, null, 8), 3);
                this.onResult.invoke(ScreenRefreshed.INSTANCE);
                this.controller.openCamera();
                return Unit.INSTANCE;
            default:

                CoroutineLauncher.launch(this.scope, null, null, new RepeatingAction(this.host, null, 9), 3);
                this.onResult.invoke(ScreenRefreshed.INSTANCE);
                this.controller.openGallery();
                return Unit.INSTANCE;
        }
    }
}
