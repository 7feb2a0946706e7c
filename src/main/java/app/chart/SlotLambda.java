/*
 * Puts two composable callbacks behind one Function2, chosen by a mode that the constructor fixes:
 * the PriceKind constructor sets 0 and the ContentScope constructor sets 1. Mode 0 draws a
 * PriceIndicator from the captured kind, color, text, highlight flag and modifier. Mode 1 provides
 * the captured scope through CompositionLocals.localScope and composes a SlotState built from the
 * same color, flag, modifier and slot content.
 */
package app.chart;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import locals.CompositionLocals;
import locals.ContentScope;
import price.PriceKind;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import slot.SlotContent;
import slot.SlotState;
import ui.Modifier2;

public final class SlotLambda implements Function2 {
    public final int mode;
    /**
     * Holds a PriceKind in mode 0 and a ContentScope in mode 1. invoke casts it by mode, so the
     * pair must match.
     */
    public final Object target;
    public final long color;
    /**
     * Holds a String in mode 0 and a SlotContent in mode 1.
     */
    public final Object extra;
    public final boolean highlighted;
    public final Modifier2 modifier;
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (this.mode) {
            case 0:{
                // Price indicator
                final PriceKind kind = (PriceKind) this.target;
                final String text = (String) this.extra;
                final Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Passes a fixed mask of 1, with only bit 0 set, instead of any captured mask.
                final int updateChangedFlags = ComposerKt.updateChangedFlags(1);
                ListingFormKt.PriceIndicator(kind, this.color, text, this.highlighted, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default:{
                // Slot content rendered with the scope provided as a composition local
                final ContentScope scope = (ContentScope) this.target;
                final SlotContent slot = (SlotContent) this.extra;
                final Composer composer = (Composer) p1;
                final int changed = (Integer) p2;
                // A mask whose low two bits are 2 (unchanged and not forced) may skip. Low bits of
                // 0, 1 or 3 run the body.
                if (composer.shouldExecute((changed & 0x3) != 2, changed & 0x1)) {
                    // Anything composed inside the provider reads scope as the value of
                    // localScope. The inner lambda is created through the composer with a fixed
                    // key.
                    ComposerKt.CompositionLocalProvider(CompositionLocals.localScope.provides(scope), ComposableLambdaKt.composableLambda(composer, 1260045569, true, new SlotState(this.color, this.highlighted, this.modifier, slot)), composer, 56);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets mode 0, so invoke treats target as the PriceKind and extra as the price text.
     */
    public SlotLambda(final PriceKind target, final long color, final String extra, final boolean highlighted, final Modifier2 modifier, final int variant) {
        this.mode = 0;
        this.target = target;
        this.color = color;
        this.extra = extra;
        this.highlighted = highlighted;
        this.modifier = modifier;
    }

    /**
     * Sets mode 1. The parameter order differs from the mode 0 constructor, with the SlotContent
     * last.
     */
    public SlotLambda(final ContentScope target, final long color, final boolean highlighted, final Modifier2 modifier, final SlotContent extra) {
        this.mode = 1;
        this.target = target;
        this.color = color;
        this.highlighted = highlighted;
        this.modifier = modifier;
        this.extra = extra;
    }
}
