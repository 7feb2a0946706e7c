/*
 * Holds the arguments of one SellerComponents.ScreenTopBar call and repeats that call each time it
 * is invoked with a composer. The stored changed flags get bit 0 set and pass through
 * RecomposeScopeImplKt.updateChangedFlags before the call, and the default flags are forwarded
 * unchanged.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for {@code SellerComponents.ScreenTopBar}.
 */
public final class ChartAxisContent implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final float elevation;
    public final int changedFlags;
    public final int defaultFlags;

    public ChartAxisContent(String label, Modifier modifier, Function0 onClick, Function0 onLongClick,
            float elevation, int changedFlags, int defaultFlags) {
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // Bit 0 is forced on before the update, so stored flags of 6 go in as 7, and flags that
        // already have bit 0 set pass in as they are.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SellerComponents.ScreenTopBar(label, modifier, onClick, onLongClick, elevation, composer2, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
