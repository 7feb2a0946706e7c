/*
 * A composable lambda that carries one int value and renders it through a branch picked by kind.
 * Kinds 0 and 1 draw text themselves and skip their group when the composer reports that no work
 * is needed. Kinds 2 and 3 and the default forward the value to preview composables in
 * PreviewSingletons with freshly built changed flags.
 */
package app.lambdas;

import com.brarotia.brarotia_egypt.R;

import app.core2.TextComponent;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;


import kotlin.jvm.functions.Function2;

import app.theme.AppColorScheme;
import app.theme.AppPalette;
import app.theme.ThemeTypography;
import app.theme.Typography;

import resources.StringResources;

import app.screens2.PreviewSingletons;

public final class ComposableDispatchB implements Function2 {
    public final int kind;
    public final int value;

    /**
     * The second int is ignored; the third picks the branch.
     */
    public ComposableDispatchB(int i, int i2, int i3) {
        this.kind = i3;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The body runs only if the low two changed bits are not exactly 2 or the composer
                // forces execution; otherwise the whole group is skipped.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Shows the value with a plus sign appended, so 10 becomes "10+".
                    ListingComposablesKt.ListingTextLabel(value + "+", null, false, composer, 0, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    int i = value;
                    // The singular year string is used only for exactly 1, so 0 and 3 both get the
                    // plural. For example, 3 renders as "3 " followed by the years text. The
                    // colour comes from neutralBlack in LocalAppPalette, and the style comes from
                    // the body typography.
                    TextComponent.Text(i + " " + StringResources.stringResource(i == 1 ? R.string.year : R.string.years, composer2), null, ((AppColorScheme) composer2.consume(AppPalette.LocalAppPalette)).neutralBlack, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) composer2.consume(Typography.shapes)).styles.body, composer2, 0, 0, 131066);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                int i2 = value;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                PreviewSingletons.previewHeader(i2, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).getClass();
                PreviewSingletons.previewSettings(value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                // Unlike cases 2 and 3, this branch passes updateChangedFlags(7), since 6 | 1 is
                // 7.
                PreviewSingletons.previewBanner(value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(6 | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The second argument becomes kind, with no unused parameter.
     */
    public ComposableDispatchB(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }
}
