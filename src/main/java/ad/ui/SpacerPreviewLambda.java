/*
 * Draws a square box of side `size` with a 2.4-wide border in `borderColor`, clipped to
 * `ColorSchemeDefaults.DEFAULT`. Variant 0 leaves the inside unfilled. Any other variant fills it
 * with the palette surface colour inside the clip. Either branch is skipped when the low two bits
 * of the changed flags equal 2.
 */
package ad.ui;

import kotlin.Unit;

import androidx.compose.material3.ColorScheme;
import corners.ColorSchemeDefaults;

import app.render.ClickableModifiers;

import app.flow3.ColorModifiers;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ShapeDefaults;

import layout.BoxLayoutHelper;
import layout.FillModifiers;

import androidx.compose.runtime.Composer;

import app.theme.AppColorScheme;
import app.theme.AppPalette;

import ui.Modifier;
import ui.Modifier2;

public final class SpacerPreviewLambda implements Function2 {
    public final int variant;
    public final float size;
    /**
     * A packed colour value given straight to the border modifier in both branches.
     */
    public final long borderColor;

    public SpacerPreviewLambda(float f, int i, long j) {
        this.variant = i;
        this.size = f;
        this.borderColor = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        Modifier2 o;

        switch (variant) {
            case 0:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The same value sets both width and height, so the box is always square.
                    o = FillModifiers.size(Modifier.EMPTY, this.size);
                    ColorScheme colorSchemeDefaults = ColorSchemeDefaults.DEFAULT;
                    // Clip comes before border in the chain. The same `DEFAULT` value is passed as
                    // the shape to both calls, so the border follows the clip outline. The width
                    // literal 2.4 is a double cast to float.
                    Modifier2 modifier2 = ColorModifiers.border(ClickableModifiers.clip(o, colorSchemeDefaults), (float) 2.4, this.borderColor, colorSchemeDefaults);
                    BoxLayoutHelper.box(modifier2, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    o = FillModifiers.size(Modifier.EMPTY, this.size);
                    ColorScheme colorSchemeDefaults = ColorSchemeDefaults.DEFAULT;
                    // Filled with the palette surface colour before the border is drawn.
                    Modifier2 modifier2 = ColorModifiers.border(ColorModifiers.background(ClickableModifiers.clip(o, colorSchemeDefaults), ((AppColorScheme) composer.consume(AppPalette.LocalAppPalette)).surface, ShapeDefaults.rectangle), (float) 2.4, this.borderColor,
                            colorSchemeDefaults);
                    BoxLayoutHelper.box(modifier2, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
