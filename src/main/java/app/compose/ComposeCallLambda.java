/*
 * Re-invokes one of two PerformanceStats composables with the captured stats and changed mask.
 * Mode 0 calls PerformanceStatsCompact, and any other mode calls PerformanceStatsFull.
 */
package app.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.listing4.PerformanceStats;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ComposeCallLambda implements Function2 {
    public final int mode;
    public final PerformanceStats stats;
    public final int changed;
    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (this.mode) {
            case 0:{
                // Bit 0 is OR-ed in before updateChangedFlags, so a captured mask of 4 becomes 5.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ListingComponentsKt.PerformanceStatsCompact(this.stats, composer, updateChangedFlags);
                break;
            }
            default:{
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ListingComponentsKt.PerformanceStatsFull(this.stats, composer, updateChangedFlags2);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ComposeCallLambda(final PerformanceStats stats, final int changed, final int mode) {
        this.mode = mode;
        this.stats = stats;
        this.changed = changed;
    }
}
