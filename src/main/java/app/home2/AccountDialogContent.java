/*
 * Draws the title bar of one of two account dialogs as a Compose content lambda taking a Composer
 * and a changed mask. Kind 0 shows the change-password title; any other kind shows the
 * change-phone-number title. Each branch builds an EventEmitter click handler from onResult and
 * action and keeps it in the composer's remembered slot. It then passes the handler and the
 * localized title to ScreenComponents.TitleBar. Branch 0 uses EventEmitter kind 2, which sends
 * ConfirmEvent and then runs the action. The other branch uses kind 4, which sends ResetEvent and
 * then runs it.
 */
package app.home2;

import app.dispatch.ActionInvoker;
import androidx.compose.runtime.Composer;
import app.ui.components2.ScreenComponents;
import com.brarotia.brarotia_egypt.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;

public final class AccountDialogContent implements Function2 {
    public final int kind;
    public final Function1 onResult;
    public final ActionInvoker action;

    public AccountDialogContent(Function1 onResult, ActionInvoker actionInvoker, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.action = actionInvoker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The body may be skipped only when the low two bits of the changed mask equal 2.
                // For example, mask 2 gives 2 and allows skipping, while mask 3 gives 3 and
                // composes. On a skip, skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    String title = StringResources_androidKt.stringResource(R.string.change_password, composer, 0);
                    Function1 function1 = this.onResult;
                    boolean changed = composer.changed(function1);
                    ActionInvoker actionInvoker = this.action;
                    // Bitwise | rather than || makes both changed() calls run every time. Each
                    // call records its argument in the composer's slots, so short-circuiting would
                    // shift later slots out of step.
                    boolean anyChanged = changed | composer.changed(actionInvoker);
                    // Reuse the remembered click handler unless an input changed.
                    Object remembered = composer.rememberedValue();
                    // getEmpty marks a slot never written, which is the case on the first
                    // composition. Without this check that pass would cast the empty marker to
                    // Function0 and fail.
                    if (anyChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new EventEmitter(function1, actionInvoker, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    // While onResult and action stay equal, TitleBar gets the same handler
                    // instance on every recomposition instead of a fresh object each pass.
                    ScreenComponents.TitleBar(null, null, title, null, (Function0) remembered, composer, 0, 27);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // This branch repeats kind 0's skip, remember and draw steps; only the title
                // resource and the EventEmitter kind differ. A change to one branch usually needs
                // the same change here.
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    String title2 = StringResources_androidKt.stringResource(R.string.change_phone_number, composer2, 0);
                    Function1 function12 = this.onResult;
                    boolean changed2 = composer2.changed(function12);
                    ActionInvoker actionInvoker2 = this.action;
                    boolean anyChanged2 = changed2 | composer2.changed(actionInvoker2);
                    Object remembered2 = composer2.rememberedValue();
                    if (anyChanged2 || remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = new EventEmitter(function12, actionInvoker2, 4);
                        composer2.updateRememberedValue(remembered2);
                    }
                    ScreenComponents.TitleBar(null, null, title2, null, (Function0) remembered2, composer2, 0, 27);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
