/*
 * Defines one set of twelve text sizes: five heading levels, four body sizes and three caption
 * sizes. It maps the role names that screens read onto those twelve styles. withWeight builds a
 * new set by copying every style with a single font weight. ThemeTypography holds five such sets,
 * and RoleStyles reads roles through whichever set a role is drawn in.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Because this is a data class, two sets with equal styles compare equal, and copy() can swap one
 * size while keeping the other eleven.
 */
data class TypographySet(
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val h5: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val body4: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val caption3: TextStyle
) {
    // The screens name the twelve sizes by role; each name reads one of the styles above.
    val display: TextStyle get() = h1
    /**
     * Headline and price both read h4, so they render identically. No role name reads h2, h3 or
     * h5.
     */
    val headline: TextStyle get() = h4
    val price: TextStyle get() = h4
    /**
     * Title is the only role on body1, while subtitle, large and bodyLarge share body2.
     */
    val title: TextStyle get() = body1
    val subtitle: TextStyle get() = body2
    val large: TextStyle get() = body2
    val bodyLarge: TextStyle get() = body2
    /**
     * Six role names read body3: body, bodyMedium, medium, label, labelLarge and button.
     */
    val body: TextStyle get() = body3
    val bodyMedium: TextStyle get() = body3
    val medium: TextStyle get() = body3
    val label: TextStyle get() = body3
    val labelLarge: TextStyle get() = body3
    val button: TextStyle get() = body3
    val description: TextStyle get() = body4
    /**
     * Small, bodySmall and caption share caption1. labelSmall alone reads caption2, and tiny alone
     * reads caption3.
     */
    val small: TextStyle get() = caption1
    val bodySmall: TextStyle get() = caption1
    val caption: TextStyle get() = caption1
    val labelSmall: TextStyle get() = caption2
    val tiny: TextStyle get() = caption3
}

/** The twelve styles of this set, each copied with [weight] as its font weight. */
internal fun TypographySet.withWeight(weight: FontWeight): TypographySet = TypographySet(
    h1.copy(fontWeight = weight), h2.copy(fontWeight = weight), h3.copy(fontWeight = weight),
    h4.copy(fontWeight = weight), h5.copy(fontWeight = weight), body1.copy(fontWeight = weight),
    body2.copy(fontWeight = weight), body3.copy(fontWeight = weight), body4.copy(fontWeight = weight),
    caption1.copy(fontWeight = weight), caption2.copy(fontWeight = weight), caption3.copy(fontWeight = weight)
)
