/*
 * Draws a full-width box of height `height`, clipped with `shape` and painted with a brush made
 * from `colors`. A single modifier chain is built and passed to `BoxLayoutHelper.box`. The branch
 * runs only when the changed flags allow it; otherwise the composer skips to the group end.
 */
package ad.ui;

import kotlin.Unit;

import app.render.ClickableModifiers;

import app.flow3.ColorModifiers;

import kotlin.jvm.functions.Function2;

import app.ads.AdUtils;

import androidx.compose.ui.graphics.Color;

import java.util.List;

import layout.BoxLayoutHelper;
import layout.FillModifiers;

import androidx.compose.runtime.Composer;

import ui.Modifier;
import ui.modifier.ModifierFactory;

public final class ItemListPreviewLambda implements Function2 {
    public final int variant;
    public final float height;
    public final Color shape;
    /**
     * Passed to `AdUtils.fromList` on every composition to build the background brush.
     */
    public final List colors;

    public ItemListPreviewLambda(float f, Color color, List list, int i) {
        this.variant = i;
        this.height = f;
        this.shape = color;
        this.colors = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Both variants draw the same full-width gradient placeholder.
        switch (variant) {
            case 0:
                // Flags with low bits equal to 2, for example 2 or 6, skip drawing.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The chain is built from the inside out, so modifiers apply in this order:
                    // `b_2.g`, full width at fraction 1.0, fixed `height`, a layer with 0.0f, clip
                    // with `shape`, and finally the brush background. The background therefore
                    // comes after the clip in the chain.
                    BoxLayoutHelper.box(ColorModifiers.backgroundBrush(ClickableModifiers.clip(ModifierFactory.withLayer(FillModifiers.height(FillModifiers.fillMaxWidth(com.bumptech.glide.b_2.g(composer, Modifier.EMPTY), 1.0f), this.height),
                            0.0f), this.shape), AdUtils.fromList(this.colors), null, 6), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    BoxLayoutHelper.box(ColorModifiers.backgroundBrush(ClickableModifiers.clip(ModifierFactory.withLayer(FillModifiers.height(FillModifiers.fillMaxWidth(com.bumptech.glide.b_2.g(composer, Modifier.EMPTY), 1.0f), this.height),
                            0.0f), this.shape), AdUtils.fromList(this.colors), null, 6), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
