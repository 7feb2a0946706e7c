package app.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import coil3.compose.LocalAsyncImagePreviewHandler

/**
 * Entry point for the app theme; its single colour scheme is in AppColorSchemes.kt.
 */

/**
 * Composable wrapper that installs the typography sets, the app colour scheme and base
 * material colours around content.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val baseStyles = Typography.getTypography()
    // Each variant copies all twelve default styles while overriding only the font weight.
    val firstVariant = baseStyles.withWeight(FontWeight.Medium)
    val secondVariant = baseStyles.withWeight(FontWeight.SemiBold)
    val thirdVariant = baseStyles.withWeight(FontWeight.Bold)
    val fourthVariant = baseStyles.withWeight(FontWeight.ExtraBold)
    // Argument order here decides which set each variant slot receives.
    val typographies = ThemeTypography(baseStyles, firstVariant, secondVariant, thirdVariant, fourthVariant)
    val themeColors = ThemeColors()
    val imageFactory = MemoryImageFactory()
    // One named colour fills every Material role (Magenta is taken for the shrunk build's
    // constant), and the twelve fixed roles stay unspecified.
    val mainColor = Color.Magenta
    val extraColor = Color.Unspecified
    // The first 36 arguments all receive mainColor and the last 12 all receive extraColor;
    // positions matter because every argument has the same type.
    val colors = ColorScheme(mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor,
            mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, mainColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor, extraColor)
    // Always the light scheme (AppColorSchemes.kt); the swapped-neutral scheme is never passed in.
    val appColorScheme = LightColorScheme
    MaterialTheme(colorScheme = colors) {
        // Each entry pairs a local with the value given to the content.
        CompositionLocalProvider(
            LocalAsyncImagePreviewHandler provides imageFactory,
            Typography.shapes provides typographies,
            AppPalette.LocalAppPalette provides appColorScheme,
            AppLocalSpacing.LocalAppSpacing provides themeColors,
            LocalContentColor provides appColorScheme.content,
            LocalIndication provides ripple(color = appColorScheme.content),
            LocalTextStyle provides typographies.styles.body,
            // accent is read back from the scheme just provided.
            LocalTextSelectionColors provides TextSelectionColors(AppPalette.LocalAppPalette.current.accent, AppPalette.LocalAppPalette.current.accent.copy(alpha = 0.4f)),
        ) {
            content()
        }
    }
}
