/*
 * Holds fixed, fully opaque colour constants and a static composition local that hands screens the
 * active AppColorScheme. The constants are computed once, when the class is first loaded, and
 * never change afterwards. The local falls back to LightColorScheme wherever no provider above the
 * caller sets a scheme.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Abstract with only static members, so it is never instantiated directly and serves as a
 * namespace read as AppPalette.name.
 */
public abstract class AppPalette {

    /**
     * Each raw value is an ARGB int written as a long and passed through ColorKt.Color to get the packed
     * colour form that AppColorScheme stores; the leading byte 0xFF, which puts every value at
     * 4278190080 or above, means fully opaque.
     */
    public static final long neutralWhiteColor = ColorKt.Color(4294967295L);
    /**
     * Worked check of the opacity rule: 4279375131 minus 4278190080 is 1185051, which is below
     * 16777216, so the value fits in the low 24 bits and leaves the alpha byte at 0xFF.
     */
    public static final long neutralBlackColor = ColorKt.Color(4279375131L);
    public static final long primary0Color = ColorKt.Color(4294310399L);
    public static final long primary1Color = ColorKt.Color(4293981951L);
    public static final long primary2Color = ColorKt.Color(4293784831L);
    public static final long primary3Color = ColorKt.Color(4292996090L);
    public static final long primary4Color = ColorKt.Color(4292470778L);
    public static final long primary5Color = ColorKt.Color(4290827248L);
    public static final long primary6Color = ColorKt.Color(4288067043L);
    public static final long primary7Color = ColorKt.Color(4284452047L);
    public static final long primary8Color = ColorKt.Color(4281426086L);
    public static final long primary9Color = ColorKt.Color(4279444799L);
    /**
     * The index suffixes are only names; no code relies on their order or count, so a shade can be
     * added to a group without touching other members.
     */
    public static final long secondary0Color = ColorKt.Color(4294901233L);
    public static final long secondary1Color = ColorKt.Color(4294966248L);
    public static final long secondary2Color = ColorKt.Color(4294965457L);
    public static final long secondary3Color = ColorKt.Color(4294964669L);
    public static final long secondary4Color = ColorKt.Color(4294963102L);
    public static final long secondary5Color = ColorKt.Color(4294960742L);
    public static final long secondary6Color = ColorKt.Color(4294956288L);
    public static final long secondary7Color = ColorKt.Color(4293904385L);
    public static final long grey0Color = ColorKt.Color(4294638330L);
    public static final long grey1Color = ColorKt.Color(4293980400L);
    public static final long grey2Color = ColorKt.Color(4293322470L);
    public static final long grey3Color = ColorKt.Color(4292796126L);
    public static final long grey4Color = ColorKt.Color(4288519581L);
    public static final long grey5Color = ColorKt.Color(4285558896L);
    public static final long grey6Color = ColorKt.Color(4284637794L);
    public static final long grey7Color = ColorKt.Color(4283387727L);
    public static final long grey8Color = ColorKt.Color(4280427042L);
    public static final long danger0Color = ColorKt.Color(4294825686L);
    public static final long danger1Color = ColorKt.Color(4294678680L);
    public static final long danger2Color = ColorKt.Color(4294390065L);
    public static final long warning0Color = ColorKt.Color(4294704613L);
    public static final long warning1Color = ColorKt.Color(4294956088L);
    public static final long success0Color = ColorKt.Color(4293785840L);
    /**
     * This is the smallest raw value in the list, 4278230827, which still lies 40747 above
     * 4278190080, so even it keeps the opaque alpha byte.
     */
    public static final long success1Color = ColorKt.Color(4278230827L);

    /**
     * Composition local for the palette; defaults to LightColorScheme (as IntCallback id 19).
     */
    public static final ProvidableCompositionLocal<AppColorScheme> LocalAppPalette = CompositionLocalKt.<AppColorScheme>staticCompositionLocalOf(() -> AppColorSchemesKt.LightColorScheme);

    /**
     * The same local under the other names the screens read.
     */
    public static final ProvidableCompositionLocal<AppColorScheme> localColors = LocalAppPalette;
    /**
     * Every alias holds the very same local object, so providing a scheme through any one name
     * changes what all of them return; since it is a static local, changing the provided value
     * recomposes the whole provided subtree instead of only the readers.
     */
    public static final ProvidableCompositionLocal<AppColorScheme> LocalColors = LocalAppPalette;
    public static final ProvidableCompositionLocal<AppColorScheme> LocalColorScheme = LocalAppPalette;
}
