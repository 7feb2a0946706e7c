/*
 * Compose content lambda that renders one stored string in a way picked by kind. Kinds 1, 2, 3, 5
 * and 6 pass the text straight to other composables, while 0, 4, 7, 8, 9 and all other values draw
 * it themselves with theme typography and palette colours. The self-drawing kinds honour the
 * changed flags so the composer can skip them, and kinds 7 and 9 render nothing when the text is
 * null. invoke expects the Composer first and an Integer of changed flags second.
 */
package app.dispatch2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.core2.TextComponent;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.layout.box.ContainerFunctions;
import app.theme.AppColorScheme;
import app.theme.AppPalette;
import app.theme.ThemeTypography;
import app.theme.Typography;
import app.listing3.ListingComposables;
import app.maintenance.StatusIndicator;
import app.payments.SellScreensKt;
import app.compose.ListingComponentsKt;
import ad.ui.AdComponentsKt;
import com.brarotia.brarotia_egypt.R;
import kotlin.Unit;
import resources.StringResources;
import kotlin.jvm.functions.Function2;
import ui.ModifierCompanion;

public final class RouteTextContent implements Function2 {
    /**
     * Selects the rendering branch; any value outside 0 to 9 falls to the default grey body-text
     * branch.
     */
    public final int kind;
    public final String text;

    public RouteTextContent(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        String str = this.text;
        switch (this.kind) {
            case 0: {
                int changed = ((Integer) obj2).intValue();
                // When the low two bits of changed equal 2 (for example changed = 2, since 2 & 3 =
                // 2), the composer may skip this body and jump to the group end. With changed = 0
                // or 1 the first argument is true, which asks for execution.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The title is a formatted string resource with the text as its single
                    // argument, drawn in the semi-bold title style and primary text colour.
                    String title = StringResources.stringResource(R.string.select_class_of_your_brand_model, new Object[]{str}, composer);
                    TextStyle titleStyle = ((ThemeTypography) composer.consume(Typography.shapes)).semiBold.title;
                    long color = ((AppColorScheme) composer.consume(AppPalette.LocalAppPalette)).primaryText;
                    float padding = 16;
                    // Padding of 16 goes in three positions and 0 in the fourth.
                    TextComponent.render(title, ContainerFunctions.paddingWithDefaults(ModifierCompanion.INSTANCE, padding, padding, padding, 0.0F, 8), color, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131064);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1:
                ((Integer) obj2).getClass();
                // The delegating kinds touch the Integer only through getClass(), which throws if
                // it is null. They pass updateChangedFlags(1) instead of the incoming flags, then
                // break to the shared return.
                ListingComposables.SectionLabel(str, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                ((Integer) obj2).getClass();
                StatusIndicator.statusText(str, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 3:
                ((Integer) obj2).getClass();
                StatusIndicator.statusBanner(str, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 4: {
                int changed = ((Integer) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    AdComponentsKt.showDetailHeader(0, composer, str, null);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5:
                ((Integer) obj2).getClass();
                SellScreensKt.subtitleText(str, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 6:
                ((Integer) obj2).getClass();
                ListingComponentsKt.LocationRow(str, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 7: {
                int changed = ((Integer) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // A null text still opens and closes a replace group, with a key different
                    // from the non-null branch. This keeps the group structure consistent when the
                    // text switches between null and a value.
                    if (str == null) {
                        composer.startReplaceGroup(-265381528);
                        composer.endReplaceGroup(false);
                    } else {
                        composer.startReplaceGroup(-265381527);
                        TextStyle caption = ((ThemeTypography) composer.consume(Typography.shapes)).semiBold.caption;
                        // Non-null text is drawn in the semi-bold caption style, coloured grey6.
                        TextComponent.render(str, null, ((AppColorScheme) composer.consume(AppPalette.LocalAppPalette)).grey6, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, caption, composer, 0, 0, 131066);
                        composer.endReplaceGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                int changed = ((Integer) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kind 8 supplies no colour of its own (0L) and uses the semi-bold label
                    // style.
                    TextComponent.render(str, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) composer.consume(Typography.shapes)).semiBold.label, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                int changed = ((Integer) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Same null handling as kind 7 with its own pair of group keys; non-null text
                    // uses the medium body style in grey4.
                    if (str == null) {
                        composer.startReplaceGroup(2074278234);
                        composer.endReplaceGroup(false);
                    } else {
                        composer.startReplaceGroup(2074278235);
                        TextStyle body = ((ThemeTypography) composer.consume(Typography.shapes)).medium.body;
                        TextComponent.render(str, null, ((AppColorScheme) composer.consume(AppPalette.LocalAppPalette)).grey4, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, body, composer, 0, 0, 131066);
                        composer.endReplaceGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Renders the same medium grey4 body text as kind 9 but puts no replace group around
            // the text.
            default: {
                int changed = ((Integer) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextStyle body = ((ThemeTypography) composer.consume(Typography.shapes)).medium.body;
                    long grey4 = ((AppColorScheme) composer.consume(AppPalette.LocalAppPalette)).grey4;
                    TextComponent.render(str, null, grey4, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, body, composer, 0, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        // Reached only by the delegating kinds after their break.
        return Unit.INSTANCE;
    }

    /**
     * Alternative constructor that takes the kind from its third argument; the second argument is
     * not stored.
     */
    public RouteTextContent(String str, int i, int i2) {
        this.kind = i2;
        this.text = str;
    }
}
