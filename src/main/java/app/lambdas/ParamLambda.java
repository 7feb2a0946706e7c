/*
 * Holds the arguments of one badge, summary or toggle composable and calls it when invoked with a
 * Composer. kind 0 draws PremiumBadge, 1 draws TurboBadge, 2 draws OrderSummary, and any other
 * value draws ActionToggle. The first constructor fixes kind 2, the (boolean, Function0) one fixes
 * kind 3, and the last takes kind from its final argument.
 */
package app.lambdas;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.ui.components2.SellerComponents;

public final class ParamLambda implements kotlin.jvm.functions.Function2 {
    /**
     * For every kind except 2, this becomes the flags as changed | 1. For kind 2, both it and
     * changedMask are plain OrderSummary arguments, and the flags are a constant.
     */
    public final int changed;
    public final int changedMask;
    public final boolean enabled;
    public final int kind;
    /**
     * A Modifier for kinds 0 to 2 and a Function0 for the default branch.
     */
    public final Object target;

    public ParamLambda(androidx.compose.ui.Modifier modifier2, int i, int i2, boolean z, int i3) {
        this.kind = 2;
        this.target = modifier2;
        this.changed = i;
        this.changedMask = i2;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ListingComposablesKt.PremiumBadge((androidx.compose.ui.Modifier) this.target, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedMask);
                break;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ListingComposablesKt.TurboBadge((androidx.compose.ui.Modifier) this.target, this.enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedMask);
                break;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                SellerComponents.OrderSummary((androidx.compose.ui.Modifier) this.target, this.changed, this.changedMask, this.enabled, composer3, RecomposeScopeImplKt.updateChangedFlags(3073));
                break;
            default:
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.target;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                shared.ResultUtils.ActionToggle(this.enabled, function0, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedMask);
                break;
        }
        return Unit.INSTANCE;
    }

    public ParamLambda(boolean z, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.kind = 3;
        this.enabled = z;
        this.target = function0;
        this.changed = i;
        this.changedMask = i2;
    }

    public ParamLambda(androidx.compose.ui.Modifier modifier2, boolean z, int i, int i2, int i3) {
        // Here the caller supplies kind, and a value above 2 sends the Modifier in target into the
        // Function0 cast of the default branch.
        this.kind = i3;
        this.target = modifier2;
        this.enabled = z;
        this.changed = i;
        this.changedMask = i2;
    }
}
