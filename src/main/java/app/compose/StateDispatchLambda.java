/*
 * Sends one Upgrade and its UpgradeColors to one of four status composables by mode: 0 goes to
 * TurboUpgradeStatus, 1 to PremiumUpgradeStatus, 2 to RefreshUpgradeStatus, and any other value to
 * handleOnboarding. Every case discards the incoming mask, sets bit 0 of the captured one, runs it
 * through updateChangedFlags and passes it on. The four calls therefore get the same arguments and
 * differ only in the callee.
 */
package app.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import ui.badge.UpgradeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.listing4.Upgrade;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class StateDispatchLambda implements Function2 {
    /**
     * Fixed by the constructor. Values outside 0 to 2, negatives included, fall to
     * handleOnboarding.
     */
    public final int mode;
    public final Upgrade upgrade;
    public final UpgradeColors colors;
    public final int changed;
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:{
                final Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // For a captured mask of 2, OR-ing in 1 gives 3 before updateChangedFlags.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ListingComponentsKt.TurboUpgradeStatus(this.upgrade, this.colors, composer, updateChangedFlags);
                break;
            }
            case 1:{
                final Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ListingComponentsKt.PremiumUpgradeStatus(this.upgrade, this.colors, composer2, updateChangedFlags2);
                break;
            }
            case 2:{
                final Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                final int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ListingComponentsKt.RefreshUpgradeStatus(this.upgrade, this.colors, composer3, updateChangedFlags3);
                break;
            }
            default:{
                final Composer composer4 = (Composer) p1;
                ((Integer) p2).intValue();
                final int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ListingComponentsKt.handleOnboarding(this.upgrade, this.colors, composer4, updateChangedFlags4);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public StateDispatchLambda(final Upgrade upgrade, final UpgradeColors colors, final int changed, final int mode) {
        this.mode = mode;
        this.upgrade = upgrade;
        this.colors = colors;
        this.changed = changed;
    }
}
