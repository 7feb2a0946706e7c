/*
 * Builds one piece of Compose UI per kind and wires the shared callback into whatever control that
 * kind draws. The kinds cover a box with an all-filters button, a section or prompt, back icons,
 * top bars titled from string resources, a clickable icon, select-date and car-financing buttons,
 * an Open Settings text, and a boxed full-width button. invoke takes the Composer as obj and the
 * changed flags as obj2. Most kinds call composer.S with the low bits of those flags before
 * drawing, and when that returns false they only call composer.V(). Kind 0 and the default place
 * their content inside the same fixed sequence of composer calls.
 */
package app.carsearch;

import com.brarotia.brarotia_egypt.R;

import actions.CallbackAction;

import components.Buttons;
import components.TopBars;

import app.core2.l9_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import icons.ToolbarIcons;

import prompts.PromptContent;

import sections.SectionContent;

import app.theme.AppColorScheme;
import app.theme.AppUiConfig;
import app.theme.ThemeColors;
import app.theme.ThemeTypography;
import app.theme.AppPalette;
import app.theme.AppLocalShapes;
import app.theme.AppLocalSpacing;

// Composable content; kind selects which content is emitted with the callback.
public final class ComposeScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the branch of invoke: 0 to 15 each have a case, and any other value, negative ones
     * included, falls to the default full-width button branch.
     */
    public final int kind;

    /**
     * Passed to the control drawn by every branch; kind 13 hands TopBar a remembered
     * CallbackAction wrapping it instead of the raw function.
     */
    public final kotlin.jvm.functions.Function0 callback;

    public ComposeScreenContent(int i, int i2, kotlin.jvm.functions.Function0 function0) {
        this.kind = i2;
        this.callback = function0;
    }


    /**
     * Two-argument form; the int becomes kind directly.
     */
    public ComposeScreenContent(int i, kotlin.jvm.functions.Function0 function0) {
        this.kind = i;
        this.callback = function0;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        // rectangleShape is read only by kind 0 and the default branch, as the shape for their
        // background; modifier is the base value that most branches extend.
        d2.q0_2 rectangleShape = d2.g0_2.b;
        w1.m_2 modifier = w1.m_2.b;
        switch (kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // obj2 is unboxed as an Integer, so a null or non-Integer second argument throws
                // before anything is drawn, as does a non-Composer obj.
                int changed = (Integer) obj2;
                // The check gets bit 0 of changed and whether its low two bits differ from binary
                // 10: changed = 2 passes 0 and false, changed = 3 passes 1 and true; the same test
                // guards every branch except kinds 1 and 12.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // The box modifier is built in two steps: d0.m2_2.e with 1.0F, then x.n_2.f
                    // with the AppColorScheme background colour and rectangleShape.
                    androidx.compose.ui.Modifier fillWidth = d0.m2_2.e(modifier, 1.0F);
                    ProvidableCompositionLocal colorsLocal = AppPalette.LocalColors;
                    androidx.compose.ui.Modifier backgroundModifier = x.n_2.f(fillWidth, ((AppColorScheme) composer.j(colorsLocal)).background, rectangleShape);
                    v2.r0_2 measurePolicy = d0.q_2.d(w1.c_2.a, false);
                    // Long.hashCode folds the 64 bits of composer.T into an int by XORing its two
                    // halves; this hash, the local map and the materialized modifier are all
                    // computed before f0() and handed to the i1.t_2 calls after it.
                    int compositeKeyHash = Long.hashCode(composer.T);
                    i1.m1_2 localMap = composer.l();
                    androidx.compose.ui.Modifier materialized = w1.a_2.c(composer, backgroundModifier);
                    x2.f_2 constructor = x2.g_2.b;
                    composer.f0();
                    // The composer field S picks k(constructor) over p0(); either way the same
                    // five i1.t_2 calls follow in the same order.
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.p0();
                    }
                    i1.t_2.I(composer, measurePolicy, x2.g_2.f);
                    i1.t_2.I(composer, localMap, x2.g_2.e);
                    i1.t_2.z(composer, compositeKeyHash, x2.g_2.g);
                    i1.t_2.E(composer, x2.g_2.h);
                    i1.t_2.I(composer, materialized, x2.g_2.d);
                    String title = rx.b_2.X(R.string.lbl_all_filters, composer);
                    // The shape comes from ThemeColors.rounded read through
                    // AppLocalSpacing.LocalAppSpacing, and the shadow colour comes from the same
                    // AppColorScheme as the background.
                    d2.w0_2 shape = ((ThemeColors) composer.j(AppLocalSpacing.LocalAppSpacing)).rounded;
                    long shadowColor = ((AppColorScheme) composer.j(colorsLocal)).shadow;
                    float f1 = 4;
                    // Packed offset: x = 6, y = 0
                    long shadowOffset = (long) Float.floatToRawIntBits(6) << 32 | Float.floatToRawIntBits(0) & 0xffffffffL;
                    // Only this PrimaryButton gets a shadowed modifier; the trailing ints differ
                    // per call site: 0 and 24 here, 0 and 26 for kind 9, which passes a null
                    // modifier, and 48 and 24 for kind 14.
                    Buttons.PrimaryButton(title, a2.j_2.h(modifier, shape, new j2.e_2(f1, shadowColor, f1, shadowOffset, 0.04F, 32)), this.callback, null, 0.0F, composer, 0, 24);
                    // p(true) comes after the button, so the button sits between f0() and p(true);
                    // the default branch ends the same way.
                    composer.p(true);
                    return kotlin.Unit.INSTANCE;
                }
                // When the check fails, only composer.V() runs and the callback is not handed to
                // any control on this pass.
                composer.V();
                return kotlin.Unit.INSTANCE;
            case 1:
                // Kinds 1 and 12 never read obj2; they pass i1.t_2.L(1) in its place and make no
                // check of their own before handing over the callback.
                SectionContent.ActionSection(this.callback, (androidx.compose.runtime.Composer) obj, i1.t_2.L(1));
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changed2 = (Integer) obj2;
                if (composer2.S(changed2 & 1, (changed2 & 3) != 2)) {
                    // Kinds 2, 3 and 4 are identical: a BackIcon with the callback, padded by
                    // AppUiConfig.horizontalPadding read through AppLocalShapes.LocalAppShapes,
                    // with 0 as the second padding value.
                    TopBars.BackIcon(0, 4, composer2, this.callback, d0.e_2.I(d0.e_2.F(modifier, ((AppUiConfig) composer2.j(AppLocalShapes.LocalAppShapes)).horizontalPadding, 0.0F, 2)));
                    return kotlin.Unit.INSTANCE;
                }
                composer2.V();
                return kotlin.Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                int changed3 = (Integer) obj2;
                if (composer3.S(changed3 & 1, (changed3 & 3) != 2)) {
                    TopBars.BackIcon(0, 4, composer3, this.callback, d0.e_2.I(d0.e_2.F(modifier, ((AppUiConfig) composer3.j(AppLocalShapes.LocalAppShapes)).horizontalPadding, 0.0F, 2)));
                    return kotlin.Unit.INSTANCE;
                }
                composer3.V();
                return kotlin.Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                int changed4 = (Integer) obj2;
                if (composer4.S(changed4 & 1, (changed4 & 3) != 2)) {
                    TopBars.BackIcon(0, 4, composer4, this.callback, d0.e_2.I(d0.e_2.F(modifier, ((AppUiConfig) composer4.j(AppLocalShapes.LocalAppShapes)).horizontalPadding, 0.0F, 2)));
                    return kotlin.Unit.INSTANCE;
                }
                composer4.V();
                return kotlin.Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                int changed5 = (Integer) obj2;
                if (composer5.S(changed5 & 1, (changed5 & 3) != 2)) {
                    // Kinds 5, 6, 10 and 11 draw the same TopBar call and differ only in the title
                    // resource: title_select_model, title_select_brand, my_maintenance and
                    // model_year; the callback is the fifth argument.
                    TopBars.TopBar(null, null, rx.b_2.X(R.string.title_select_model, composer5), null, this.callback, composer5, 0, 27);
                    return kotlin.Unit.INSTANCE;
                }
                composer5.V();
                return kotlin.Unit.INSTANCE;
            case 6:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                int changed6 = (Integer) obj2;
                if (composer6.S(changed6 & 1, (changed6 & 3) != 2)) {
                    TopBars.TopBar(null, null, rx.b_2.X(R.string.title_select_brand, composer6), null, this.callback, composer6, 0, 27);
                    return kotlin.Unit.INSTANCE;
                }
                composer6.V();
                return kotlin.Unit.INSTANCE;
            case 7:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                int changed7 = (Integer) obj2;
                if (composer7.S(changed7 & 1, (changed7 & 3) != 2)) {
                    // Kind 7 passes the callback to ToolbarIcons.ClickableIcon with 0 and a null
                    // last argument.
                    ToolbarIcons.ClickableIcon(0, composer7, this.callback, null);
                    return kotlin.Unit.INSTANCE;
                }
                composer7.V();
                return kotlin.Unit.INSTANCE;
            case 8:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                int changed8 = (Integer) obj2;
                if (composer8.S(changed8 & 1, (changed8 & 3) != 2)) {
                    q1.d_2 iconContent = ToolbarIcons.iconContent;
                    // Kind 8 gives the callback as the first argument to e1.q_2.n, with
                    // ToolbarIcons.iconContent as its content and the other slots null or false.
                    e1.q_2.n(this.callback, null, false, null, null, null, iconContent, composer8, 805306368, 510);
                    return kotlin.Unit.INSTANCE;
                }
                composer8.V();
                return kotlin.Unit.INSTANCE;
            case 9:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                int changed9 = (Integer) obj2;
                if (composer9.S(changed9 & 1, (changed9 & 3) != 2)) {
                    // Kind 9 shows the select_date string on a PrimaryButton with no modifier.
                    Buttons.PrimaryButton(rx.b_2.X(R.string.select_date, composer9), null, this.callback, null, 0.0F, composer9, 0, 26);
                    return kotlin.Unit.INSTANCE;
                }
                composer9.V();
                return kotlin.Unit.INSTANCE;
            case 10:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                int changed10 = (Integer) obj2;
                if (composer10.S(changed10 & 1, (changed10 & 3) != 2)) {
                    TopBars.TopBar(null, null, rx.b_2.X(R.string.my_maintenance, composer10), null, this.callback, composer10, 0, 27);
                    return kotlin.Unit.INSTANCE;
                }
                composer10.V();
                return kotlin.Unit.INSTANCE;
            case 11:
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) obj;
                int changed11 = (Integer) obj2;
                if (composer11.S(changed11 & 1, (changed11 & 3) != 2)) {
                    TopBars.TopBar(null, null, rx.b_2.X(R.string.model_year, composer11), null, this.callback, composer11, 0, 27);
                    return kotlin.Unit.INSTANCE;
                }
                composer11.V();
                return kotlin.Unit.INSTANCE;
            case 12:
                PromptContent.Prompt(this.callback, (androidx.compose.runtime.Composer) obj, i1.t_2.L(1));
                return kotlin.Unit.INSTANCE;
            case 13:
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) obj;
                int changed12 = (Integer) obj2;
                if (composer12.S(changed12 & 1, (changed12 & 3) != 2)) {
                    String changeEmailTitle = rx.b_2.X(R.string.change_email, composer12);
                    boolean callbackChanged = composer12.f(this.callback);
                    kotlin.jvm.functions.Function0 function02 = this.callback;
                    Object remembered = composer12.P();
                    // Remember the wrapped action until the callback changes
                    if (callbackChanged || remembered == i1.n_2.a) {
                        remembered = new CallbackAction(1, function02);
                        composer12.m0(remembered);
                    }
                    // TopBar receives the wrapper rather than callback itself, with the
                    // change_email string as its title.
                    TopBars.TopBar(null, null, changeEmailTitle, null, (kotlin.jvm.functions.Function0) remembered, composer12, 0, 27);
                    return kotlin.Unit.INSTANCE;
                }
                composer12.V();
                return kotlin.Unit.INSTANCE;
            case 14:
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) obj;
                int changed13 = (Integer) obj2;
                if (composer13.S(changed13 & 1, (changed13 & 3) != 2)) {
                    // Kind 14 labels the button with apply_for_car_financing and uses d0.e_2.H
                    // with 40 as its second value as the modifier.
                    Buttons.PrimaryButton(rx.b_2.X(R.string.apply_for_car_financing, composer13), d0.e_2.H(w1.m_2.b, 0.0F, 40, 0.0F, 0.0F, 13), this.callback, null, 0.0F, composer13, 48, 24);
                    return kotlin.Unit.INSTANCE;
                }
                composer13.V();
                return kotlin.Unit.INSTANCE;
            case 15:
                androidx.compose.runtime.Composer composer14 = (androidx.compose.runtime.Composer) obj;
                int changed14 = (Integer) obj2;
                if (composer14.S(changed14 & 1, (changed14 & 3) != 2)) {
                    // Kind 15 draws the literal text Open Settings, not a string resource, in the
                    // theme's body.medium style and accent colour; the callback is attached
                    // through x.n_2.l on the base modifier rather than through a button.
                    i3.q0_2 textStyle = ((ThemeTypography) composer14.j(ThemeTypography.LocalTypography)).body.medium;
                    long textColor = ((AppColorScheme) composer14.j(AppPalette.LocalColors)).accent;
                    kotlin.jvm.functions.Function0 function03 = this.callback;
                    l9_2.b("Open Settings", x.n_2.l(w1.m_2.b, false, null, null, function03, 15), textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer14, 0, 0, 131064);
                    return kotlin.Unit.INSTANCE;
                }
                composer14.V();
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer15 = (androidx.compose.runtime.Composer) obj;
                int changed15 = (Integer) obj2;
                if (composer15.S(changed15 & 1, (changed15 & 3) != 2)) {
                    androidx.compose.ui.Modifier fillWidth2 = d0.m2_2.e(modifier, 1.0F);
                    ProvidableCompositionLocal colorsLocal2 = AppPalette.LocalColors;
                    // The default box modifier adds the same background as kind 0, then d0.e_2.D
                    // with 12 and d0.e_2.y, and finally d0.e_2.p with four zero values.
                    androidx.compose.ui.Modifier boxModifier = d0.e_2.y(d0.e_2.D(x.n_2.f(fillWidth2, ((AppColorScheme) composer15.j(colorsLocal2)).background, rectangleShape), 12));
                    float f = 0;
                    androidx.compose.ui.Modifier paddedModifier = d0.e_2.p(boxModifier, new d0.b2_2(f, f, f, f));
                    v2.r0_2 measurePolicy2 = d0.q_2.d(w1.c_2.a, false);
                    int compositeKeyHash2 = Long.hashCode(composer15.T);
                    i1.m1_2 localMap2 = composer15.l();
                    androidx.compose.ui.Modifier materialized2 = w1.a_2.c(composer15, paddedModifier);
                    x2.f_2 constructor2 = x2.g_2.b;
                    composer15.f0();
                    if (composer15.S) {
                        composer15.k(constructor2);
                    } else {
                        composer15.p0();
                    }
                    i1.t_2.I(composer15, measurePolicy2, x2.g_2.f);
                    i1.t_2.I(composer15, localMap2, x2.g_2.e);
                    i1.t_2.z(composer15, compositeKeyHash2, x2.g_2.g);
                    i1.t_2.E(composer15, x2.g_2.h);
                    i1.t_2.I(composer15, materialized2, x2.g_2.d);
                    d0.b2_2 contentPadding = e1.u_2.a;
                    // Button colours take the scheme's primary and background colours, read
                    // separately from the same LocalColors.
                    e1.t_2 buttonColors = e1.u_2.a(((AppColorScheme) composer15.j(colorsLocal2)).primary, ((AppColorScheme) composer15.j(colorsLocal2)).background, 0L, 0L, composer15, 12);
                    l0.d_2 buttonShape = l0.e_2.a(4);
                    // The button modifier applies d0.m2_2.e with 1.0F, then d0.m2_2.g with 40; the
                    // shape is l0.e_2.a(4) and the content is Buttons.buttonContent.
                    androidx.compose.ui.Modifier buttonModifier = d0.m2_2.g(d0.m2_2.e(modifier, 1.0F), 40);
                    q1.d_2 buttonContent = Buttons.buttonContent;
                    kotlin.jvm.functions.Function0 function0 = this.callback;
                    // The callback is the first argument to e1.q_2.b; composer15.p(true) then
                    // follows, as in kind 0.
                    e1.q_2.b(function0, buttonModifier, false, buttonShape, buttonColors, null, null, null, buttonContent, composer15, 805306416, 484);
                    composer15.p(true);
                    return kotlin.Unit.INSTANCE;
                }
                composer15.V();
                return kotlin.Unit.INSTANCE;
        }
    }
}
