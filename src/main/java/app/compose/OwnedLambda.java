/*
 * Re-invokes one of two lead composables with the same captured stats, owned flag, modifier and
 * changed mask. Mode 0 draws LeadSourcesRow, and every other mode draws LeadsCard.
 */
package app.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.listing4.PerformanceStats;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

public final class OwnedLambda implements Function2 {
    /**
     * Set once by the constructor. Any value other than 0 selects LeadsCard.
     */
    public final int mode;
    public final PerformanceStats stats;
    public final boolean owned;
    public final Modifier modifier;
    public final int changed;
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:{
                final Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Bit 0 is OR-ed into the captured mask before updateChangedFlags, so a mask of 6
                // becomes 7. The incoming int is only unboxed.
                ListingComponentsKt.LeadSourcesRow(this.stats, this.owned, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                break;
            }
            default:{
                final Composer composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                ListingComponentsKt.LeadsCard(this.stats, this.owned, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public OwnedLambda(final PerformanceStats stats, final boolean owned, final Modifier modifier, final int changed, final int mode) {
        this.mode = mode;
        this.stats = stats;
        this.owned = owned;
        this.modifier = modifier;
        this.changed = changed;
    }
}
