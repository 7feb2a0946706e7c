package app.theme;

import com.brarotia.brarotia_egypt.R;

import app.functions.convert.ComposeKey;

import com.bumptech.glide.b_2;

import androidx.compose.ui.text.TextStyle;

import postlisting.presentation.ChangePasswordContent;

import font.FontEntry;
import font.ListingFontContext;
import font.ResultListener;

import androidx.compose.ui.text.style.LineHeightStyle;
import style.LineHeightStyleAlignment;

import app.ui.IntCallback;

import collections.InAppMessage;

/**
 * Holds the app-wide text styles and the key that exposes a theme typography set, both built once
 * in the static initializer.
 */
public abstract class Typography {
    public static final TypographySet typography;
    public static final ComposeKey shapes;

    static {
        // Five weights of one family, from regular up to extra bold; array order has no effect on
        // which face a style gets, since each entry carries its own weight.
        FontEntry[] fonts = new FontEntry[5];
        // Normal weight is reused as the weight of the base style and of every derived style
        // below.
        ListingFontContext light = ListingFontContext.normal;
        fonts[0] = ChangePasswordContent.font(R.font.figtree_regular, light);

        fonts[1] = ChangePasswordContent.font(R.font.figtree_medium, ListingFontContext.medium);
        fonts[2] = ChangePasswordContent.font(R.font.figtree_semi_bold, ListingFontContext.semiBold);
        fonts[3] = ChangePasswordContent.font(R.font.figtree_bold, ListingFontContext.bold);
        fonts[4] = ChangePasswordContent.font(R.font.figtree_extra_bold, ListingFontContext.extraBold);


        // Wrapping the five faces in one family lets a style choose a face by weight alone.
        ResultListener fontFamily = new ResultListener(InAppMessage.asList(fonts));

        // Centers text within the line height, so raising line height above font size adds equal
        // space above and below.
        LineHeightStyle lineHeightStyle = new LineHeightStyle(
                LineHeightStyleAlignment.Center, 0, 0
        );

        // Base style carrying the font family, normal weight and centered line height; every entry
        // below copies it and only overrides size and line height.
        TextStyle baseTextStyle = new TextStyle(
                0L,
                0L,
                light,
                fontFamily,
                b_2.y(0),
                0,
                0L,
                lineHeightStyle,
                15728475
        );

        // Each style pairs a font size with its line height, both in sp
        typography = new TypographySet(
                TextStyle.copy(baseTextStyle, 0L, b_2.y(36), light, null, 0L, 0,b_2.y(44), null, null, 16646137),
                TextStyle.copy(baseTextStyle, 0L, b_2.y(32), light, null, 0L, 0,b_2.y(40), null, null, 16646137),
                TextStyle.copy(baseTextStyle, 0L, b_2.y(28), light, null, 0L, 0,b_2.y(36), null, null, 16646137),
                TextStyle.copy(baseTextStyle, 0L, b_2.y(24), light, null, 0L, 0,b_2.y(32), null, null, 16646137),
                TextStyle.copy(baseTextStyle, 0L, b_2.y(20), light, null, 0L, 0,b_2.y(26), null, null, 16646137),
                TextStyle.copy(baseTextStyle, 0L, b_2.y(18), light, null, 0L, 0,b_2.y(24), null, null, 16646137),
                TextStyle.copy(baseTextStyle, 0L, b_2.y(16), light, null, 0L, 0,b_2.y(20), null, null, 16646137),
                TextStyle.copy(baseTextStyle, 0L, b_2.y(14), light, null, 0L, 0,b_2.y(18), null, null, 16646137),
                TextStyle.copy(baseTextStyle, 0L, b_2.y(13), light, null, 0L, 0,b_2.y(17), null, null, 16646137),
                TextStyle.copy(baseTextStyle, 0L, b_2.y(12), light, null, 0L, 0,b_2.y(16), null, null, 16646137),
                TextStyle.copy(baseTextStyle, 0L, b_2.y(11), light, null, 0L, 0,b_2.y(14), null, null, 16646137),
                TextStyle.copy(baseTextStyle, 0L, b_2.y(10), light, null, 0L, 0,b_2.y(14), null, null, 16646137)
        );

        // Composables read the theme typography through this key; ComposableDispatchB consumes it
        // to style body text.
        shapes = new ComposeKey(new IntCallback(21));
    }

    /**
     * Returns the same instance on every call, built once when the class loads.
     */
    public static final TypographySet getTypography() {
        return typography;
    }
}
