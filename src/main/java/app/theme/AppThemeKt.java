package app.theme;

import app.carsearch.MultiCaseLambda;

import app.lambdas.ComposableRestartLambda;

import d2.z_2;

import app.core2.a4_2;

import app.core2.r0_2;

import app.functions.convert.s1_2;

import app.functions.convert.s_2;

import i3.q0_2;

import k7.q_2;

/**
 * Entry point for the app theme and its single colour scheme.
 */
public abstract class AppThemeKt {

    /**
     * The only scheme used by AppTheme below; every field comes straight from AppPalette in
     * constructor order.
     */
    public static final AppColorScheme LightColorScheme = new AppColorScheme(AppPalette.neutralWhiteColor, AppPalette.neutralBlackColor, AppPalette.primary0Color, AppPalette.primary1Color, AppPalette.primary2Color, AppPalette.primary3Color, AppPalette.primary4Color, AppPalette.primary5Color, AppPalette.primary6Color, AppPalette.primary7Color, AppPalette.primary8Color, AppPalette.primary9Color, AppPalette.secondary0Color, AppPalette.secondary1Color, AppPalette.secondary2Color, AppPalette.secondary3Color, AppPalette.secondary4Color, AppPalette.secondary5Color, AppPalette.secondary6Color, AppPalette.secondary7Color, AppPalette.grey0Color, AppPalette.grey1Color, AppPalette.grey2Color, AppPalette.grey3Color, AppPalette.grey4Color, AppPalette.grey5Color, AppPalette.grey6Color, AppPalette.grey7Color, AppPalette.grey8Color, AppPalette.danger0Color, AppPalette.danger1Color, AppPalette.danger2Color, AppPalette.warning0Color, AppPalette.warning1Color, AppPalette.success0Color, AppPalette.success1Color);

    static {
        // Same palette with the two neutral colors swapped; the instance is not kept.
        new AppColorScheme(AppPalette.neutralBlackColor, AppPalette.neutralWhiteColor, AppPalette.primary0Color, AppPalette.primary1Color, AppPalette.primary2Color, AppPalette.primary3Color, AppPalette.primary4Color, AppPalette.primary5Color, AppPalette.primary6Color, AppPalette.primary7Color, AppPalette.primary8Color, AppPalette.primary9Color, AppPalette.secondary0Color, AppPalette.secondary1Color, AppPalette.secondary2Color, AppPalette.secondary3Color, AppPalette.secondary4Color, AppPalette.secondary5Color, AppPalette.secondary6Color, AppPalette.secondary7Color, AppPalette.grey0Color, AppPalette.grey1Color, AppPalette.grey2Color, AppPalette.grey3Color, AppPalette.grey4Color, AppPalette.grey5Color, AppPalette.grey6Color, AppPalette.grey7Color, AppPalette.grey8Color, AppPalette.danger0Color, AppPalette.danger1Color, AppPalette.danger2Color, AppPalette.warning0Color, AppPalette.warning1Color, AppPalette.success0Color, AppPalette.success1Color);
    }

    /**
     * Composable wrapper that installs the typography sets, the app colour scheme and base
     * material colours around content.
     */
    public static final void AppTheme(q1.d_2 content, s_2 composer, int i) {
        // The group key must stay unique and fixed for this function so recomposition can match
        // it.
        composer.d0(1426731956);
        // Forcing the low bits to 6 marks the content argument as already settled for the skip
        // check below.
        int i2 = i | 6;
        // When the composer reports this call can be skipped, the else branch runs instead and all
        // theme construction is avoided.
        if (composer.S(i2 & 1, (i2 & 0x13) != 18)) {
            TypographySet baseStyles = AppTypography.getDefault();
            q0_2 defaultStyle1 = AppTypography.getDefault().style1;
            m3.s_2 companion = m3.s_2.b;
            // Each variant copies all twelve default styles while overriding only the argument
            // q_2.o0() supplies; the mask 16777211 tells q0_2.a which arguments to take from the
            // call and which to keep from the source style.
            TypographySet firstVariant = new TypographySet(
                    q0_2.a(defaultStyle1, 0L, 0L, q_2.o0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style2(), 0L, 0L, q_2.o0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style3(), 0L, 0L, q_2.o0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style4(), 0L, 0L, q_2.o0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style5(), 0L, 0L, q_2.o0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style6(), 0L, 0L, q_2.o0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style7(), 0L, 0L, q_2.o0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style8(), 0L, 0L, q_2.o0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style9(), 0L, 0L, q_2.o0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style10(), 0L, 0L, q_2.o0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style11(), 0L, 0L, q_2.o0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style12(), 0L, 0L, q_2.o0(), null, 0L, 0, 0L, null, null, 16777211));
            // Same as the first variant but built from q_2.p0().
            TypographySet secondVariant = new TypographySet(
                    q0_2.a(AppTypography.getDefault().style1, 0L, 0L, q_2.p0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style2(), 0L, 0L, q_2.p0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style3(), 0L, 0L, q_2.p0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style4(), 0L, 0L, q_2.p0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style5(), 0L, 0L, q_2.p0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style6(), 0L, 0L, q_2.p0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style7(), 0L, 0L, q_2.p0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style8(), 0L, 0L, q_2.p0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style9(), 0L, 0L, q_2.p0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style10(), 0L, 0L, q_2.p0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style11(), 0L, 0L, q_2.p0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style12(), 0L, 0L, q_2.p0(), null, 0L, 0, 0L, null, null, 16777211));
            // Same twelve styles built from q_2.m0().
            TypographySet thirdVariant = new TypographySet(
                    q0_2.a(AppTypography.getDefault().style1, 0L, 0L, q_2.m0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style2(), 0L, 0L, q_2.m0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style3(), 0L, 0L, q_2.m0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style4(), 0L, 0L, q_2.m0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style5(), 0L, 0L, q_2.m0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style6(), 0L, 0L, q_2.m0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style7(), 0L, 0L, q_2.m0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style8(), 0L, 0L, q_2.m0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style9(), 0L, 0L, q_2.m0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style10(), 0L, 0L, q_2.m0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style11(), 0L, 0L, q_2.m0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style12(), 0L, 0L, q_2.m0(), null, 0L, 0, 0L, null, null, 16777211));
            // Same twelve styles built from q_2.n0().
            TypographySet fourthVariant = new TypographySet(
                    q0_2.a(AppTypography.getDefault().style1, 0L, 0L, q_2.n0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style2(), 0L, 0L, q_2.n0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style3(), 0L, 0L, q_2.n0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style4(), 0L, 0L, q_2.n0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style5(), 0L, 0L, q_2.n0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style6(), 0L, 0L, q_2.n0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style7(), 0L, 0L, q_2.n0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style8(), 0L, 0L, q_2.n0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style9(), 0L, 0L, q_2.n0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style10(), 0L, 0L, q_2.n0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style11(), 0L, 0L, q_2.n0(), null, 0L, 0, 0L, null, null, 16777211),
                    q0_2.a(AppTypography.getDefault().style12(), 0L, 0L, q_2.n0(), null, 0L, 0, 0L, null, null, 16777211));
            // Argument order here decides which set each variant slot receives.
            NavLambdaE typographies = new NavLambdaE(baseStyles, firstVariant, secondVariant, thirdVariant, fourthVariant);
            ThemeColors themeColors = new ThemeColors();
            MemoryImageFactory imageFactory = new MemoryImageFactory();
            long mainColor = z_2.h;
            long extraColor = z_2.j;
            // The first 36 arguments all receive mainColor and the last 12 all receive extraColor;
            // positions matter because every argument has the same type.
            r0_2 colors = new r0_2(mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor,
                    mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor);
            // Always the light scheme; the swapped-neutral scheme built in the static block is
            // never kept or passed in.
            AppColorScheme appColorScheme = LightColorScheme;
            // The final 3072 is composer flag bits for this call and must agree with how its
            // arguments are passed.
            a4_2.b(colors, null, null, q1.i_2.c(277458056, new MultiCaseLambda(imageFactory, typographies, appColorScheme, themeColors, content, 1), composer), composer, 3072);
        } else {
            // Skip path: nothing is rebuilt and the previous output stays in place.
            composer.V();
        }
        // The restart lambda lets the runtime call AppTheme again with the same content and flags
        // when this scope is invalidated; the scope is null when no restart is needed.
        s1_2 recomposeScope = composer.t();
        if (recomposeScope != null) {
            recomposeScope.g(new ComposableRestartLambda(content, i, 1));
        }
    }
}
