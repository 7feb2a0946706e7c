/*
 * Adapts one of two sheet composables to a two-argument composable lambda. The captured
 * visibility, sheet state and two actions are forwarded unchanged: variant 0 goes to
 * StringResources.ActionSheet, and any other variant goes to MathUtils.OptionSheet.
 */
package app.listing.ui2;

import app.listing6.MathUtils;

import app.strings.StringResources;

import androidx.compose.material3.SheetState;

import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final boolean visible;
    public final SheetState state;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    public ActionLambda(boolean visible, SheetState state, Function0 primaryAction, Function0 secondaryAction, int changed, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.state = state;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 is special; every other variant value, not just 1, renders OptionSheet.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = t_2.L(1);
                StringResources.ActionSheet(this.visible, this.state, this.primaryAction, this.secondaryAction, composer, changed);
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = t_2.L(1);
                MathUtils.OptionSheet(this.visible, this.state, this.primaryAction, this.secondaryAction, composer2, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
