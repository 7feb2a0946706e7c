/*
 * Builds the app's text styles once, when the object is first initialized. Five weights of one
 * font form a family, and a shared base style is copied into twelve size and line-height pairs,
 * from 36 sp down to 10 sp, to form a TypographySet. A static composition local then defaults to a
 * ThemeTypography made from that set and its withWeight copies from Medium to ExtraBold.
 */
package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import com.brarotia.brarotia_egypt.R

object Typography {
    @JvmField
    val typography: TypographySet

    @JvmField
    val shapes: ProvidableCompositionLocal<ThemeTypography>

    init {
        // All five slots are filled below, so filterNotNull keeps every face and the family holds
        // five weights.
        val fonts = arrayOfNulls<Font>(5)
        // light holds FontWeight.Normal and is reused as every style's weight, so the regular face
        // is the default.
        val light = FontWeight.Normal
        fonts[0] = Font(R.font.figtree_regular, light)

        fonts[1] = Font(R.font.figtree_medium, FontWeight.Medium)
        fonts[2] = Font(R.font.figtree_semi_bold, FontWeight.SemiBold)
        fonts[3] = Font(R.font.figtree_bold, FontWeight.Bold)
        fonts[4] = Font(R.font.figtree_extra_bold, FontWeight.ExtraBold)

        val fontFamily = FontFamily(fonts.filterNotNull())

        // Fixed mode keeps each line at the given lineHeight whatever the font's metrics. Center
        // places the glyphs mid-line, and Trim.None keeps the padding above the first line and
        // below the last.
        val lineHeightStyle = LineHeightStyle(
                LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None, LineHeightStyle.Mode.Fixed
        )

        val baseTextStyle = TextStyle(
                fontWeight = light,
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
                lineHeightStyle = lineHeightStyle
        )

        // Each style pairs a font size with its line height, both in sp
        typography = TypographySet(
                baseTextStyle.copy(fontSize = 36.sp, fontWeight = light, lineHeight = 44.sp),
                baseTextStyle.copy(fontSize = 32.sp, fontWeight = light, lineHeight = 40.sp),
                baseTextStyle.copy(fontSize = 28.sp, fontWeight = light, lineHeight = 36.sp),
                baseTextStyle.copy(fontSize = 24.sp, fontWeight = light, lineHeight = 32.sp),
                baseTextStyle.copy(fontSize = 20.sp, fontWeight = light, lineHeight = 26.sp),
                baseTextStyle.copy(fontSize = 18.sp, fontWeight = light, lineHeight = 24.sp),
                baseTextStyle.copy(fontSize = 16.sp, fontWeight = light, lineHeight = 20.sp),
                baseTextStyle.copy(fontSize = 14.sp, fontWeight = light, lineHeight = 18.sp),
                baseTextStyle.copy(fontSize = 13.sp, fontWeight = light, lineHeight = 17.sp),
                baseTextStyle.copy(fontSize = 12.sp, fontWeight = light, lineHeight = 16.sp),
                baseTextStyle.copy(fontSize = 11.sp, fontWeight = light, lineHeight = 14.sp),
                baseTextStyle.copy(fontSize = 10.sp, fontWeight = light, lineHeight = 14.sp)
        )

        // The lambda runs only when the local is read with no provider above it. Providing another
        // value recomposes the whole subtree, since static locals track no reads.
        shapes = staticCompositionLocalOf {
            // The base set and the four heavier copies of it, as IntCallback id 21 builds them.
            ThemeTypography(typography, typography.withWeight(FontWeight.Medium), typography.withWeight(FontWeight.SemiBold),
                typography.withWeight(FontWeight.Bold), typography.withWeight(FontWeight.ExtraBold))
        }
    }

    /**
     * Returns the same instance as the field, for Java callers of the static method.
     */
    @JvmStatic
    fun getTypography(): TypographySet {
        return typography
    }
}
