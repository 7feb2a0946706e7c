/*
 * Draws a title bar whose click runs an ActionInvoker, in two variants chosen by kind. Kind 0
 * shows the change-name title and wraps the action in an ActionAdapter. That adapter is cached in
 * the composer's remembered slot and rebuilt only when the action changes. Any other kind shows
 * the other-vehicles title and passes the action itself as the callback, with no remember step.
 */
package app.home2;

import app.dispatch.ActionInvoker;
import androidx.compose.runtime.Composer;
import app.ui.components2.ScreenComponents;
import com.brarotia.brarotia_egypt.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ConfirmDialogContent implements Function2 {
    public final int kind;
    public final ActionInvoker action;

    public ConfirmDialogContent(ActionInvoker actionInvoker, int kind) {
        this.kind = kind;
        this.action = actionInvoker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The body is skipped only when the low two bits of the changed mask equal 2 and
                // the composer allows it. skipToGroupEnd then keeps the previous output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    String title = StringResources_androidKt.stringResource(R.string.change_name, composer, 0);
                    ActionInvoker actionInvoker = this.action;
                    boolean changed = composer.changed(actionInvoker);
                    // Reuse the remembered click handler unless the action changed.
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ActionAdapter(actionInvoker, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    ScreenComponents.TitleBar(null, null, title, null, (Function0) remembered, composer, 0, 27);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Casting action to Function0 needs the given ActionInvoker to implement
                    // Function0; if it does not, this line throws ClassCastException at
                    // composition.
                    ScreenComponents.TitleBar(null, null, StringResources_androidKt.stringResource(R.string.other_vehicles_title, composer2, 0), null, (Function0) this.action, composer2, 0, 27);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
