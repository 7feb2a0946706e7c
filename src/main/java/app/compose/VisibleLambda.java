/*
 * Calls ListingComponentsKt.StatusBarBackground with a captured visibility flag, color and
 * defaults mask each time it is invoked.
 */
package app.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class VisibleLambda implements Function2 {
    public final boolean visible;
    public final long color;
    public final int defaults;
    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Uses a fixed changed mask of 1, and the incoming int is unboxed and discarded. defaults
        // is passed through as captured.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ListingComponentsKt.StatusBarBackground(this.visible, this.color, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }

    /**
     * The parameter order differs from the field order: defaults comes before color, and visible
     * comes last.
     */
    public VisibleLambda(final int variant, final int defaults, final long color, final boolean visible) {
        this.visible = visible;
        this.color = color;
        this.defaults = defaults;
    }
}
