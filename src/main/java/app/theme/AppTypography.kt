package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * One Typography set for each weight, from regular to extraBold, and all five are required.
 */
data class ThemeTypography(
    val regular: TypographySet,
    val medium: TypographySet,
    val semiBold: TypographySet,
    val bold: TypographySet,
    val extraBold:TypographySet
) {
    // Role names the screens read: each gives the role's style in the weight set it is drawn
    // in, with the other sizes of that set and the role's style in each weight.
    val light: RoleStyles get() = RoleStyles(regular, regular.body)
    val base: RoleStyles get() = RoleStyles(regular, regular.body)
    val styles: RoleStyles get() = RoleStyles(regular, regular.body)
    val textStyles: RoleStyles get() = RoleStyles(regular, regular.body)
    val text: RoleStyles get() = RoleStyles(regular, regular.body)
    val body: RoleStyles get() = RoleStyles(regular, regular.body)
    val bodies: RoleStyles get() = RoleStyles(regular, regular.body)
    val paragraph: RoleStyles get() = RoleStyles(regular, regular.body)
    val caption: RoleStyles get() = RoleStyles(regular, regular.caption)
    val label: RoleStyles get() = RoleStyles(medium, medium.label)
    val accent: RoleStyles get() = RoleStyles(semiBold, semiBold.button)
    val title: RoleStyles get() = RoleStyles(semiBold, semiBold.title)
    val titles: RoleStyles get() = RoleStyles(semiBold, semiBold.title)
    val heading: RoleStyles get() = RoleStyles(bold, bold.headline)
    val display: RoleStyles get() = RoleStyles(bold, bold.display)

    companion object {
        /** The typography local, installed by AppTheme. */
        @JvmField
        val LocalTypography: ProvidableCompositionLocal<ThemeTypography> = Typography.shapes

        @JvmField
        val localTypography: ProvidableCompositionLocal<ThemeTypography> = Typography.shapes

        val current: ThemeTypography
            @Composable @ReadOnlyComposable get() = Typography.shapes.current
    }
}

/** The five weight sets under the name some screens import. */
typealias AppTypography = ThemeTypography

/**
 * The styles of one text role: [default] in each weight, and the other sizes of the weight set
 * the role is drawn in.
 */
class RoleStyles(private val set: TypographySet, val default: TextStyle) {
    val regular: TextStyle get() = default.copy(fontWeight = FontWeight.Normal)
    val medium: TextStyle get() = default.copy(fontWeight = FontWeight.Medium)
    val semiBold: TextStyle get() = default.copy(fontWeight = FontWeight.SemiBold)
    val bold: TextStyle get() = default.copy(fontWeight = FontWeight.Bold)
    val extraBold: TextStyle get() = default.copy(fontWeight = FontWeight.ExtraBold)
    val emphasized: TextStyle get() = default.copy(fontWeight = FontWeight.SemiBold)

    val display: TextStyle get() = set.display
    val headline: TextStyle get() = set.headline
    val price: TextStyle get() = set.price
    val title: TextStyle get() = set.title
    val subtitle: TextStyle get() = set.subtitle
    val large: TextStyle get() = set.large
    val bodyLarge: TextStyle get() = set.bodyLarge
    val body: TextStyle get() = set.body
    val bodyMedium: TextStyle get() = set.bodyMedium
    val label: TextStyle get() = set.label
    val labelLarge: TextStyle get() = set.labelLarge
    val button: TextStyle get() = set.button
    val description: TextStyle get() = set.description
    val small: TextStyle get() = set.small
    val bodySmall: TextStyle get() = set.bodySmall
    val caption: TextStyle get() = set.caption
    val labelSmall: TextStyle get() = set.labelSmall
    val tiny: TextStyle get() = set.tiny
}
