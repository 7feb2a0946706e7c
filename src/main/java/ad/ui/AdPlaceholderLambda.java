/*
 * Draws one of several small composable bodies from the same pair of strings, `first` and
 * `second`, with `variant` choosing the body. Variant 0 and the default branch build a padded,
 * vertically centred row node by hand and emit a caption and a label into it. They differ only in
 * the caption's string resource. Variants 1, 2, 3 and 5 hand both strings straight to another
 * composable. Variant 4 does the same, but only after the skip check. `ButtonPreviewLambda`
 * creates this class with variant 0 and variant 6, and 6 lands in the default branch.
 */
package ad.ui;

import androidx.compose.ui.tooling.PreviewActivity;

import app.compose.ListingComponentsKt;

import kotlin.Unit;

import com.brarotia.brarotia_egypt.R;

import kotlin.jvm.functions.Function2;

import app.common.IconFactory;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.ColorScheme;
import layout.ContainerFunctions;
import layout.IndicationState;

import app.core2.TextComponent;

import node.ComposeFactory;
import node.ComposeNodeKeys;

import app.payments.PurchaseSectionsKt;

import price.PriceLabels;

import resources.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

import app.theme.AppColorScheme;
import app.theme.AppPalette;
import app.theme.ThemeTypography;
import app.theme.Typography;

import ui.Alignment;
import ui.Alignment2;
import ui.Modifier;
import ui.Modifier2;
import ui.modifier.ModifierFactory;

public final class AdPlaceholderLambda implements Function2 {
    /**
     * Chooses the branch in `invoke`. Values 0 to 5 have their own cases, and every other value,
     * including 6, runs the default row.
     */
    public final int variant;
    public final String first;
    public final String second;

    /**
     * The variant comes from the second int argument.
     */
    public AdPlaceholderLambda(int i, int i2, String str, String str2) {
        this.variant = i2;
        this.first = str;
        this.second = str2;
    }

    public AdPlaceholderLambda(int i, String str, String str2) {
        this.variant = i;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Modifier empty = Modifier.EMPTY;
        boolean z = false;
        Unit unit = Unit.INSTANCE;
        String second = this.second;
        String first = this.first;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // `z` is always false here, so the condition is just `(intValue & 3) != 2`. For
                // flags 2 it gives `2 & 3 == 2`, which is false, and the composer skips to the
                // group end. For flags 0 or 3 the body runs. Bit 0 is passed on separately.
                if (composer.shouldExecute((intValue & 3) != 2 ? true : z, intValue & 1)) {
                    float horizontal = 24;
                    float vertical = 6;
                    Modifier2 padded = ContainerFunctions.padding(empty, horizontal, vertical, horizontal, vertical);
                    Alignment2 alignment = Alignment.centerVertically;
                    // Spacing of 2 between the caption and the label. The measure policy, key
                    // hash, locals and materialised modifier are all computed before the node is
                    // opened, because they are written onto it afterwards.
                    IndicationState measurePolicy = ColorScheme.rowMeasurePolicy(Arrangement.spacedBy(2), alignment, composer, 54);
                    // `Long.hashCode` folds the 64-bit compound key into an int by XOR-ing its
                    // high and low halves.
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap locals = composer.currentLocals();
                    Modifier2 materialized = ModifierFactory.materialize(composer, padded);
                    ComposeFactory factory = ComposeNodeKeys.constructor;
                    // Row node holding the caption and the combined label.
                    composer.startReusableNode();
                    // When the composer is inserting, a fresh node is built from `factory`.
                    // Otherwise the node already at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // These writes must come after `createNode`/`useNode` so they land on the
                    // current node: measure policy, then locals, then key hash, then the update
                    // hook, then the modifier.
                    ComposerKt.set(composer, measurePolicy, ComposeNodeKeys.setMeasurePolicy);
                    ComposerKt.set(composer, locals, ComposeNodeKeys.setLocals);
                    ComposerKt.setKeyHash(composer, hashCode, ComposeNodeKeys.setKeyHash);
                    ComposerKt.update(composer, ComposeNodeKeys.setUpdate);
                    ComposerKt.set(composer, materialized, ComposeNodeKeys.setModifier);
                    String caption = StringResources.stringResource(R.string.this_ad_lies_here, composer);
                    CompositionLocal typography = Typography.shapes;
                    // Typography and palette are read through composition locals, so a theme
                    // change recomposes this row. The caption uses the medium title style with
                    // `grey7`, and the label uses the small body style with `grey8`.
                    TextStyle captionStyle = ((ThemeTypography) composer.consume(typography)).titles.medium;
                    CompositionLocal palette = AppPalette.LocalAppPalette;
                    TextComponent.text(caption, null, ((AppColorScheme) composer.consume(palette)).grey7, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0,
                            0, 131066);
                    // The label is built from `first`, a single space and `second`.
                    String label = com.google.android.gms.internal.ads.a_2.j(first, " ", second);
                    TextStyle labelStyle = ((ThemeTypography) composer.consume(typography)).bodies.small;
                    TextComponent.text(label, null, ((AppColorScheme) composer.consume(palette)).grey8, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0,
                            0, 131066);
                    // Closes the row opened at `startReusableNode`. The two text calls between
                    // them are emitted inside that node.
                    composer.endNode(true);
                } else {
                    // When the flags allow skipping, nothing is emitted and the earlier output
                    // stays in place.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                // Cases 1, 2, 3 and 5 never read `obj2` and never check for skipping. Each passes
                // `updateChangedFlags(1)` as the changed flags.
                AdComponentsKt.LabelValueText(first, second, composer, ComposerKt.updateChangedFlags(1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                IconFactory.render(first, second, composer, ComposerKt.updateChangedFlags(1));
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                PurchaseSectionsKt.LabelValueRow(first, second, composer, ComposerKt.updateChangedFlags(1));
                return unit;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                int previewValue = PreviewActivity.b;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Unlike the other delegating cases, this call passes no changed flags.
                    ListingComponentsKt.renderSlugBadge(first, second, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) obj;
                PriceLabels.labelValue(first, second, composer, ComposerKt.updateChangedFlags(1));
                return unit;
            }
            // Same row as case 0, except the caption comes from `R.string.your_price`.
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2 ? true : z, intValue & 1)) {
                    float horizontal = 24;
                    float vertical = 6;
                    Modifier2 padded = ContainerFunctions.padding(empty, horizontal, vertical, horizontal, vertical);
                    Alignment2 alignment = Alignment.centerVertically;
                    IndicationState measurePolicy = ColorScheme.rowMeasurePolicy(Arrangement.spacedBy(2), alignment, composer, 54);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap locals = composer.currentLocals();
                    Modifier2 materialized = ModifierFactory.materialize(composer, padded);
                    ComposeFactory factory = ComposeNodeKeys.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, measurePolicy, ComposeNodeKeys.setMeasurePolicy);
                    ComposerKt.set(composer, locals, ComposeNodeKeys.setLocals);
                    ComposerKt.setKeyHash(composer, hashCode, ComposeNodeKeys.setKeyHash);
                    ComposerKt.update(composer, ComposeNodeKeys.setUpdate);
                    ComposerKt.set(composer, materialized, ComposeNodeKeys.setModifier);
                    String caption = StringResources.stringResource(R.string.your_price, composer);
                    CompositionLocal typography = Typography.shapes;
                    TextStyle captionStyle = ((ThemeTypography) composer.consume(typography)).titles.medium;
                    CompositionLocal palette = AppPalette.LocalAppPalette;
                    TextComponent.text(caption, null, ((AppColorScheme) composer.consume(palette)).grey7, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0,
                            0, 131066);
                    String label = com.google.android.gms.internal.ads.a_2.j(first, " ", second);
                    TextStyle labelStyle = ((ThemeTypography) composer.consume(typography)).bodies.small;
                    TextComponent.text(label, null, ((AppColorScheme) composer.consume(palette)).grey8, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0,
                            0, 131066);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
