/*
 * Lays out a single row of trailing content for a text field, with the text first and at most one
 * trailing element after it. The text's end padding comes from AppUiConfig in AppLocalShapes and
 * depends only on whether iconRes is set. The password toggle's drawable follows passwordVisible,
 * and the toggle runs a TogglePasswordClick on that state. The iconRes icon instead calls
 * onTrailingClick and takes its tint from the theme palette, while textColor is the one colour the
 * caller supplies.
 */
package app.ui.components2;

import app.ads.ui.TogglePasswordClick;
import app.theme.AppColorScheme;
import app.theme.AppLocalShapes;
import app.theme.AppPalette;
import app.theme.AppUiConfig;
import app.theme.ThemeTypography;
import app.theme.Typography;
import app.ui.resources.IconResources;
import com.brarotia.brarotia_egypt.R;
import d0.g2_2;
import d0.i2_2;
import d0.k2_2;
import d0.m2_2;
import app.core2.l9_2;
import app.core2.v3_2;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable trailing slot of a text field: an optional text followed by the password toggle,
 * the clickable icon or the custom trailing slot, whichever applies first.
 */
public final class TextFieldIconSlot implements Function2 {
    public final String text;
    public final Integer iconRes;
    public final long textColor;
    public final boolean showPasswordToggle;
    public final Function0 onTrailingClick;
    public final uu.g_2 trailingSlot;
    public final i1.x0_2 passwordVisible;

    public TextFieldIconSlot(String text, Integer iconRes, long textColor, boolean showPasswordToggle,
            Function0 onTrailingClick, uu.g_2 trailingSlot, i1.x0_2 passwordVisible) {
        this.text = text;
        this.iconRes = iconRes;
        this.textColor = textColor;
        this.showPasswordToggle = showPasswordToggle;
        this.onTrailingClick = onTrailingClick;
        this.trailingSlot = trailingSlot;
        this.passwordVisible = passwordVisible;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        i1.s_2 composer2 = (i1.s_2) composer;
        int i = ((Integer) flags).intValue();
        // When bits 0 and 1 of the changed value fail the S check, V is called and no row is
        // emitted.
        if (composer2.S(i & 1, (i & 3) != 2)) {
            // Emits the row node that holds the text and the trailing icon.
            i2_2 policy = g2_2.a(d0.k.a, w1.c_2.t, composer2, 48);
            int hashCode = Long.hashCode(composer2.T);
            CompositionLocalMap localMap = composer2.l();
            w1.p_2 view = w1.a_2.c(composer2, w1.m_2.b);
            x2.h_2.o.getClass();
            x2.f_2 constructor = x2.g_2.b;
            composer2.f0();
            if (composer2.S) {
                composer2.k(constructor);
            } else {
                composer2.p0();
            }
            i1.t_2.I(composer2, policy, x2.g_2.f);
            i1.t_2.I(composer2, localMap, x2.g_2.e);
            i1.t_2.z(composer2, hashCode, x2.g_2.g);
            i1.t_2.E(composer2, x2.g_2.h);
            i1.t_2.I(composer2, view, x2.g_2.d);

            w1.m_2 row = w1.m_2.b;
            // A null text skips the label and opens an empty group under the same key that the
            // final else branch below uses.
            if (text != null) {
                composer2.b0(-2111380877);
                i3.q0_2 textStyle =
                        ((ThemeTypography) composer2.j(Typography.shapes)).styles.bodySmall;
                float paddingEnd;
                // The spacing follows iconRes alone, so spacingWithValue is used even when
                // showPasswordToggle is set and the iconRes icon is not drawn.
                if (iconRes != null) {
                    composer2.b0(-483740644);
                    paddingEnd = ((AppUiConfig) composer2.j(AppLocalShapes.LocalAppShapes)).spacingWithValue;
                    composer2.p(false);
                } else {
                    composer2.b0(-483739587);
                    paddingEnd = ((AppUiConfig) composer2.j(AppLocalShapes.LocalAppShapes)).spacingWithoutValue;
                    composer2.p(false);
                }
                // Only the end padding is set, as the third of the four padding values; the others
                // stay 0.
                l9_2.b(text, d0.e_2.H(row, 0.0F, 0.0F, paddingEnd, 0.0F, 11),
                        textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, 0, 0, 131064);
                composer2.p(false);
            } else {
                composer2.b0(-2117704722);
                composer2.p(false);
            }

            // Checked first, so while the toggle is shown, a set iconRes or trailingSlot is
            // ignored; iconRes comes next, then trailingSlot.
            if (showPasswordToggle) {
                composer2.b0(-2110895324);
                i1.x0_2 passwordVisible = this.passwordVisible;
                boolean selected = ((Boolean) passwordVisible.getValue()).booleanValue();
                // ic_eye_close while passwordVisible holds true, ic_eye_open while it holds false;
                // both branches draw the same element.
                Integer drawableRes = selected ? R.drawable.ic_eye_close : R.drawable.ic_eye_open;
                i2.b_2 painter = IconResources.painterResource(drawableRes.intValue(), 0, composer2);
                w1.p_2 padded = m2_2.o(row, 16);
                // The click action is built once and never rebuilt, so it stays bound to the
                // passwordVisible it first captured.
                Object rememberedValue = composer2.P();
                if (rememberedValue == i1.n_2.a) {
                    rememberedValue = new TogglePasswordClick(passwordVisible, 8);
                    composer2.m0(rememberedValue);
                }
                // Both icon branches use the content description "Trailing icon"; the toggle is
                // padded with 16, the iconRes icon with 12.
                x.n_2.c(painter, "Trailing icon",
                        x.n_2.l(padded, false, null, null, (Function0) rememberedValue, 15),
                        null, null, 0.0F, null, composer2, 56, 120);
                composer2.p(false);
            } else if (iconRes != null) {
                composer2.b0(-2110130151);
                i2.b_2 painter = IconResources.painterResource(iconRes.intValue(), 0, composer2);
                // The iconRes icon is clickable through onTrailingClick and tinted with grey7 from
                // the palette read just below.
                w1.p_2 padded = com.bumptech.glide.b_2.g(composer2,
                        x.n_2.l(m2_2.o(row, 12), false, null, null,
                                onTrailingClick, 15));
                AppColorScheme colors = (AppColorScheme) composer2.j(AppPalette.LocalAppPalette);
                v3_2.a(painter, "Trailing icon", padded, colors.grey7, composer2, 56, 0);
                composer2.p(false);
            } else if (trailingSlot != null) {
                composer2.b0(-2109578878);
                // The slot gets a fixed flag value of 6, not the flags this content was invoked
                // with.
                Integer slotFlags = 6;
                trailingSlot.a(k2_2.a, composer2, slotFlags);
                composer2.p(false);
            } else {
                // Nothing trails the text here, leaving an empty group under the key also used for
                // a null text.
                composer2.b0(-2117704722);
                composer2.p(false);
            }
            composer2.p(true);
        } else {
            composer2.V();
        }
        return Unit.INSTANCE;
    }
}
