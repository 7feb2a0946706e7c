package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable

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
    // Role names the screens read: each gives the weight set that role is drawn in.
    val light: TypographySet get() = regular
    val base: TypographySet get() = regular
    val styles: TypographySet get() = regular
    val textStyles: TypographySet get() = regular
    val text: TypographySet get() = regular
    val body: TypographySet get() = regular
    val bodies: TypographySet get() = regular
    val paragraph: TypographySet get() = regular
    val caption: TypographySet get() = regular
    val label: TypographySet get() = medium
    val accent: TypographySet get() = semiBold
    val title: TypographySet get() = semiBold
    val titles: TypographySet get() = semiBold
    val heading: TypographySet get() = bold
    val display: TypographySet get() = bold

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
