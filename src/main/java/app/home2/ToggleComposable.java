/*
 * Draws HomeScreenKt.accountHeaderSection with the stored enabled flag, action and onResult, in
 * one of two ways. The four-argument constructor sets kind 0, which always composes and passes a
 * mask from updateChangedFlags(1). The three-argument constructor sets kind 1, which checks the
 * incoming changed mask, may skip, and passes mask 0.
 */
package app.home2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function0 action;
    public final Function1 onResult;

    public ToggleComposable(boolean enabled, Function0 action, Function1 onResult) {
        this.kind = 1;
        this.enabled = enabled;
        this.action = action;
        this.onResult = onResult;
    }

    /**
     * The trailing int is not stored; it only distinguishes this constructor from the
     * three-argument one.
     */
    public ToggleComposable(boolean enabled, Function0 action, Function1 onResult, int flags) {
        this.kind = 0;
        this.enabled = enabled;
        this.action = action;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ComposerKt.updateChangedFlags(1);
                HomeScreenKt.accountHeaderSection(this.enabled, this.action, this.onResult, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // A mask whose low two bits equal 2 lets the composer skip and keep the last
                // output. For example, mask 2 may skip, while masks 0 and 3 compose.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    HomeScreenKt.accountHeaderSection(this.enabled, this.action, this.onResult, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
