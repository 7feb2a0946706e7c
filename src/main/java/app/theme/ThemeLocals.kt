package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/*
 * The theme's composition locals under the names the screens import. There are four locals,
 * each installed by AppTheme or given by its default:
 * AppPalette.LocalAppPalette (AppColorScheme), Typography.shapes (ThemeTypography),
 * AppLocalSpacing.LocalAppSpacing (ThemeColors, the shapes) and AppLocalShapes.LocalAppShapes
 * (AppUiConfig, the spacings). The colour roles are members of AppColorScheme.
 */

@JvmField val LocalAppColors: ProvidableCompositionLocal<AppColorScheme> = AppPalette.LocalAppPalette
@JvmField val LocalAppPalette: ProvidableCompositionLocal<AppColorScheme> = AppPalette.LocalAppPalette
@JvmField val LocalAppColorScheme: ProvidableCompositionLocal<AppColorScheme> = AppPalette.LocalAppPalette
@JvmField val LocalAppTypography: ProvidableCompositionLocal<ThemeTypography> = Typography.shapes
@JvmField val LocalAppShapes: ProvidableCompositionLocal<ThemeColors> = AppLocalSpacing.LocalAppSpacing
@JvmField val LocalAppSpacing: ProvidableCompositionLocal<AppUiConfig> = AppLocalShapes.LocalAppShapes
@JvmField val LocalAppDimens: ProvidableCompositionLocal<AppUiConfig> = AppLocalShapes.LocalAppShapes
@JvmField val LocalDimensions: ProvidableCompositionLocal<AppUiConfig> = AppLocalShapes.LocalAppShapes
@JvmField val LocalDimens: ProvidableCompositionLocal<AppUiConfig> = AppLocalShapes.LocalAppShapes
@JvmField val LocalAppDimensions: ProvidableCompositionLocal<AppUiConfig> = AppLocalShapes.LocalAppShapes
@JvmField val LocalScreenColors: ProvidableCompositionLocal<AppColorScheme> = AppPalette.LocalAppPalette
@JvmField val LocalExtendedColors: ProvidableCompositionLocal<AppColorScheme> = AppPalette.LocalAppPalette

/** The current colour scheme. */
@Composable @ReadOnlyComposable
fun appColors(): AppColorScheme = AppPalette.LocalAppPalette.current

/** The current spacings. */
@Composable @ReadOnlyComposable
fun appSpacing(): AppUiConfig = AppLocalShapes.LocalAppShapes.current

/** The current typography. */
@Composable @ReadOnlyComposable
fun appTypography(): ThemeTypography = Typography.shapes.current

/** The current theme values, read inside a composition. */
object AppTheme {
    val colors: AppColorScheme
        @Composable @ReadOnlyComposable get() = AppPalette.LocalAppPalette.current
    val typography: ThemeTypography
        @Composable @ReadOnlyComposable get() = Typography.shapes.current
    val shapes: ThemeColors
        @Composable @ReadOnlyComposable get() = AppLocalSpacing.LocalAppSpacing.current
    val spacing: AppUiConfig
        @Composable @ReadOnlyComposable get() = AppLocalShapes.LocalAppShapes.current
    val dimens: AppUiConfig
        @Composable @ReadOnlyComposable get() = AppLocalShapes.LocalAppShapes.current
}

/** The colour local under the holder name some screens use. */
object AppLocalColors {
    @JvmField
    val LocalAppColors: ProvidableCompositionLocal<AppColorScheme> = AppPalette.LocalAppPalette

    val current: AppColorScheme
        @Composable @ReadOnlyComposable get() = AppPalette.LocalAppPalette.current
}

/** The typography local under the holder name some screens use. */
object AppLocalTypography {
    @JvmField
    val LocalAppTypography: ProvidableCompositionLocal<ThemeTypography> = Typography.shapes

    @JvmField
    val local: ProvidableCompositionLocal<ThemeTypography> = Typography.shapes

    val current: ThemeTypography
        @Composable @ReadOnlyComposable get() = Typography.shapes.current
}

/** The spacing local under the holder name some screens use. */
object AppSpacing {
    @JvmField
    val LocalSpacing: ProvidableCompositionLocal<AppUiConfig> = AppLocalShapes.LocalAppShapes
}

/** The text of a packed colour, as Color prints it. */
fun colorText(value: Long): String = Color(value.toULong()).toString()
