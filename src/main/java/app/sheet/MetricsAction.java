/*
 * Calls MetricsActionKt.show again with the captured position, count, two colour values and
 * callback, using the Composer passed as the first argument.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import listing.MetricsActionKt;

/**
 * Lambda that calls {@link MetricsActionKt#show}
 * with the captured arguments
 */
public final class MetricsAction implements Function2 {

    public final int current;
    public final int total;
    public final long activeColor;
    public final long inactiveColor;
    public final Function0 onAction;

    /**
     * The flags argument is accepted but not stored.
     */
    public MetricsAction(int current, int total, long activeColor, long inactiveColor, Function0 onAction, int flags) {
        this.current = current;
        this.total = total;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The change mask is always the constant 1, not a captured value. The Integer argument is
        // only null-checked.
        int changed = ComposerKt.updateFlags(1);
        MetricsActionKt.show(this.current, this.total, this.activeColor, this.inactiveColor, this.onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
