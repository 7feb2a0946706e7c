/*
 * Holds the full argument list of ListingComponentsKt.StatItem, which is eleven values plus a
 * changed mask and a defaults mask. Each invoke calls StatItem again with them.
 */
package app.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Modifier;

public final class TextLambda implements Function2 {
    public final Modifier modifier;
    public final int resId;
    public final long tint;
    public final String text;
    /**
     * Boxed, so it can carry null, and it is passed through unchanged.
     */
    public final Integer badgeCount;
    public final boolean enabled;
    public final boolean selected;
    public final TextStyle textStyle;
    public final long textColor;
    public final TextStyle secondaryStyle;
    public final long secondaryColor;
    public final int changed;
    /**
     * Passed as StatItem's last argument, after a literal 0. It is kept as captured, while only
     * the changed mask is adjusted.
     */
    public final int defaults;
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 is set on the captured mask before updateChangedFlags. The incoming int is unboxed
        // and then discarded.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        // The argument order matches the constructor order, so adding a StatItem parameter means
        // changing both together.
        ListingComponentsKt.StatItem(this.modifier, this.resId, this.tint, this.text, this.badgeCount, this.enabled, this.selected, this.textStyle, this.textColor, this.secondaryStyle, this.secondaryColor, composer, updateChangedFlags, 0, this.defaults);
        return Unit.INSTANCE;
    }

    public TextLambda(final Modifier modifier, final int resId, final long tint, final String text, final Integer badgeCount, final boolean enabled, final boolean selected, final TextStyle textStyle, final long textColor, final TextStyle secondaryStyle, final long secondaryColor, final int changed, final int defaults) {
        this.modifier = modifier;
        this.resId = resId;
        this.tint = tint;
        this.text = text;
        this.badgeCount = badgeCount;
        this.enabled = enabled;
        this.selected = selected;
        this.textStyle = textStyle;
        this.textColor = textColor;
        this.secondaryStyle = secondaryStyle;
        this.secondaryColor = secondaryColor;
        this.changed = changed;
        this.defaults = defaults;
    }
}
