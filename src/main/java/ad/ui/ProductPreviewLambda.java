/*
 * Forwards stored arguments to one of three composables when invoked, ignoring `obj2`. Variant 0
 * calls `AdComponentsKt.showProgressBar` and variant 1 calls `ListingFormKt.PriceSlider`, both
 * with two strings, `fraction` and `modifier`. The list constructor always sets variant 2, which
 * calls `ScreenComponents.showItemList` with the list and content function.
 */
package ad.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.util.List;

import lambdas.ContentFunction;

import app.chart.ListingFormKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.components2.ScreenComponents;

import ui.Modifier2;

public final class ProductPreviewLambda implements Function2 {
    public final int variant;
    /**
     * Holds strings for variants 0 and 1, and a `List` and `ContentFunction` for the default
     * branch. The casts in `invoke` throw `ClassCastException` if the constructor does not match
     * the variant, for example the string constructor with variant 2.
     */
    public final Object first;
    public final Object second;
    public final float fraction;
    public final Modifier2 modifier;
    public final int changed;

    /**
     * The variant is taken from the last int, and the changed flags from the one before it.
     */
    public ProductPreviewLambda(String str, String str2, float f, Modifier2 modifier, int i, int i2) {
        this.variant = i2;
        this.first = str;
        this.second = str2;
        this.fraction = f;
        this.modifier = modifier;
        this.changed = i;
    }

    public ProductPreviewLambda(List list, Modifier2 modifier, float f, ContentFunction contentFunction, int i, int i2) {
        this.variant = 2;
        this.first = list;
        this.modifier = modifier;
        this.fraction = f;
        this.second = contentFunction;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                String str = (String) this.first;
                String str2 = (String) this.second;
                Composer composer = (Composer) obj;
                // Sets bit 0 on the stored flags before they are updated, so a stored 6 becomes 7.
                int changedFlags = ComposerKt.updateChangedFlags(this.changed | 1);
                AdComponentsKt.showProgressBar(str, str2, this.fraction, this.modifier, composer, changedFlags);
                break;
            }
            case 1: {
                String str2 = (String) this.first;
                String str3 = (String) this.second;
                Composer composer = (Composer) obj;
                int changedFlags = ComposerKt.updateChangedFlags(this.changed | 1);
                ListingFormKt.PriceSlider(str2, str3, this.fraction, this.modifier, composer, changedFlags);
                break;
            }
            default: {
                List list = (List) this.first;
                ContentFunction contentFunction = (ContentFunction) this.second;
                Composer composer = (Composer) obj;
                // The list branch passes fixed flags here and hands the stored value on as the
                // trailing argument.
                int changedFlags = ComposerKt.updateChangedFlags(3073);
                ScreenComponents.showItemList(list, this.modifier, this.fraction, contentFunction, composer, changedFlags, this.changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
