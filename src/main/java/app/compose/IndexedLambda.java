/*
 * Calls ListingComponentsKt.CircleIcon with a captured icon id and color every time it is invoked
 * with a composer.
 */
package app.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class IndexedLambda implements Function2 {
    public final int iconId;
    public final long color;
    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Uses a fixed mask of 1, because nothing captured stands in for it and the incoming int
        // is discarded.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ListingComponentsKt.CircleIcon(this.iconId, this.color, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    public IndexedLambda(final int iconId, final long color, final int variant) {
        this.iconId = iconId;
        this.color = color;
    }
}
