package app.theme;

import app.ui.IntCallback;

import d2.g0_2;

import app.functions.convert.t2;

/**
 * Fixed colour constants from which LightColorScheme is built.
 */
public abstract class AppPalette {

    /**
     * Each raw value is an ARGB int written as a long and passed through g0_2.d to get the packed
     * colour form that AppColorScheme stores; the leading byte 0xFF, which puts every value at
     * 4278190080 or above, means fully opaque.
     */
    public static final long neutralWhiteColor = g0_2.d(4294967295L);
    public static final long neutralBlackColor = g0_2.d(4279375131L);
    public static final long primary0Color = g0_2.d(4294310399L);
    public static final long primary1Color = g0_2.d(4293981951L);
    public static final long primary2Color = g0_2.d(4293784831L);
    public static final long primary3Color = g0_2.d(4292996090L);
    public static final long primary4Color = g0_2.d(4292470778L);
    public static final long primary5Color = g0_2.d(4290827248L);
    public static final long primary6Color = g0_2.d(4288067043L);
    public static final long primary7Color = g0_2.d(4284452047L);
    public static final long primary8Color = g0_2.d(4281426086L);
    public static final long primary9Color = g0_2.d(4279444799L);
    public static final long secondary0Color = g0_2.d(4294901233L);
    public static final long secondary1Color = g0_2.d(4294966248L);
    public static final long secondary2Color = g0_2.d(4294965457L);
    public static final long secondary3Color = g0_2.d(4294964669L);
    public static final long secondary4Color = g0_2.d(4294963102L);
    public static final long secondary5Color = g0_2.d(4294960742L);
    public static final long secondary6Color = g0_2.d(4294956288L);
    public static final long secondary7Color = g0_2.d(4293904385L);
    public static final long grey0Color = g0_2.d(4294638330L);
    public static final long grey1Color = g0_2.d(4293980400L);
    public static final long grey2Color = g0_2.d(4293322470L);
    public static final long grey3Color = g0_2.d(4292796126L);
    public static final long grey4Color = g0_2.d(4288519581L);
    public static final long grey5Color = g0_2.d(4285558896L);
    public static final long grey6Color = g0_2.d(4284637794L);
    public static final long grey7Color = g0_2.d(4283387727L);
    public static final long grey8Color = g0_2.d(4280427042L);
    public static final long danger0Color = g0_2.d(4294825686L);
    public static final long danger1Color = g0_2.d(4294678680L);
    public static final long danger2Color = g0_2.d(4294390065L);
    public static final long warning0Color = g0_2.d(4294704613L);
    public static final long warning1Color = g0_2.d(4294956088L);
    public static final long success0Color = g0_2.d(4293785840L);
    public static final long success1Color = g0_2.d(4278230827L);

    /**
     * Composition local for the palette, created with default factory 19.
     */
    public static final t2 LocalAppPalette = new t2(new IntCallback(19));
}
