package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/*
 * The theme's composition locals under the names the screens import, and the colour roles of
 * AppColorScheme. There are four locals, each installed by AppTheme or given by its default:
 * AppPalette.LocalAppPalette (AppColorScheme), Typography.shapes (ThemeTypography),
 * AppLocalSpacing.LocalAppSpacing (ThemeColors, the shapes) and AppLocalShapes.LocalAppShapes
 * (AppUiConfig, the spacings).
 */

@JvmField val LocalAppColors: ProvidableCompositionLocal<AppColorScheme> = AppPalette.LocalAppPalette
@JvmField val LocalAppPalette: ProvidableCompositionLocal<AppColorScheme> = AppPalette.LocalAppPalette
@JvmField val LocalAppColorScheme: ProvidableCompositionLocal<AppColorScheme> = AppPalette.LocalAppPalette
@JvmField val LocalAppTypography: ProvidableCompositionLocal<ThemeTypography> = Typography.shapes
@JvmField val LocalThemeTypography: ProvidableCompositionLocal<ThemeTypography> = Typography.shapes
@JvmField val LocalAppShapes: ProvidableCompositionLocal<ThemeColors> = AppLocalSpacing.LocalAppSpacing
@JvmField val LocalAppSpacing: ProvidableCompositionLocal<AppUiConfig> = AppLocalShapes.LocalAppShapes
@JvmField val LocalAppDimens: ProvidableCompositionLocal<AppUiConfig> = AppLocalShapes.LocalAppShapes

/** The shapes type under the name some screens cast to. */
typealias AppShapes = ThemeColors

/** The current theme values, read inside a composition. */
object AppTheme {
    val colors: AppColorScheme
        @Composable @ReadOnlyComposable get() = AppPalette.LocalAppPalette.current
    val localColors: AppColorScheme
        @Composable @ReadOnlyComposable get() = AppPalette.LocalAppPalette.current
    val typography: ThemeTypography
        @Composable @ReadOnlyComposable get() = Typography.shapes.current
    val shapes: ThemeColors
        @Composable @ReadOnlyComposable get() = AppLocalSpacing.LocalAppSpacing.current
    val spacing: AppUiConfig
        @Composable @ReadOnlyComposable get() = AppLocalShapes.LocalAppShapes.current
    val dimens: AppUiConfig
        @Composable @ReadOnlyComposable get() = AppLocalShapes.LocalAppShapes.current
    val dimensions: AppUiConfig
        @Composable @ReadOnlyComposable get() = AppLocalShapes.LocalAppShapes.current

    @JvmField
    val LocalPalette: ProvidableCompositionLocal<AppColorScheme> = AppPalette.LocalAppPalette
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

/** The palette and spacing locals under the holder name some screens use. */
object AppThemeLocals {
    @JvmField
    val localPalette: ProvidableCompositionLocal<AppColorScheme> = AppPalette.LocalAppPalette

    @JvmField
    val dimens: ProvidableCompositionLocal<AppUiConfig> = AppLocalShapes.LocalAppShapes
}

/** The text of a packed colour, as Color prints it. */
fun colorText(value: Long): String = Color(value.toULong()).toString()

// Each palette colour as a Color, under the palette name with "Color" added.
val AppColorScheme.neutralWhiteColor: Color get() = Color(neutralWhite.toULong())
val AppColorScheme.neutralBlackColor: Color get() = Color(neutralBlack.toULong())
val AppColorScheme.primary0Color: Color get() = Color(primary0.toULong())
val AppColorScheme.primary1Color: Color get() = Color(primary1.toULong())
val AppColorScheme.primary2Color: Color get() = Color(primary2.toULong())
val AppColorScheme.primary3Color: Color get() = Color(primary3.toULong())
val AppColorScheme.primary4Color: Color get() = Color(primary4.toULong())
val AppColorScheme.primary5Color: Color get() = Color(primary5.toULong())
val AppColorScheme.primary6Color: Color get() = Color(primary6.toULong())
val AppColorScheme.primary7Color: Color get() = Color(primary7.toULong())
val AppColorScheme.primary8Color: Color get() = Color(primary8.toULong())
val AppColorScheme.primary9Color: Color get() = Color(primary9.toULong())
val AppColorScheme.secondary0Color: Color get() = Color(secondary0.toULong())
val AppColorScheme.secondary1Color: Color get() = Color(secondary1.toULong())
val AppColorScheme.secondary2Color: Color get() = Color(secondary2.toULong())
val AppColorScheme.secondary3Color: Color get() = Color(secondary3.toULong())
val AppColorScheme.secondary4Color: Color get() = Color(secondary4.toULong())
val AppColorScheme.secondary5Color: Color get() = Color(secondary5.toULong())
val AppColorScheme.secondary6Color: Color get() = Color(secondary6.toULong())
val AppColorScheme.secondary7Color: Color get() = Color(secondary7.toULong())
val AppColorScheme.grey0Color: Color get() = Color(grey0.toULong())
val AppColorScheme.grey1Color: Color get() = Color(grey1.toULong())
val AppColorScheme.grey2Color: Color get() = Color(grey2.toULong())
val AppColorScheme.grey3Color: Color get() = Color(grey3.toULong())
val AppColorScheme.grey4Color: Color get() = Color(grey4.toULong())
val AppColorScheme.grey5Color: Color get() = Color(grey5.toULong())
val AppColorScheme.grey6Color: Color get() = Color(grey6.toULong())
val AppColorScheme.grey7Color: Color get() = Color(grey7.toULong())
val AppColorScheme.grey8Color: Color get() = Color(grey8.toULong())
val AppColorScheme.danger0Color: Color get() = Color(danger0.toULong())
val AppColorScheme.danger1Color: Color get() = Color(danger1.toULong())
val AppColorScheme.danger2Color: Color get() = Color(danger2.toULong())
val AppColorScheme.warning0Color: Color get() = Color(warning0.toULong())
val AppColorScheme.warning1Color: Color get() = Color(warning1.toULong())
val AppColorScheme.success0Color: Color get() = Color(success0.toULong())
val AppColorScheme.success1Color: Color get() = Color(success1.toULong())

// Role names the screens read: each gives one palette colour as a Color.
val AppColorScheme.textPrimary: Color get() = Color(neutralBlack.toULong())
val AppColorScheme.primaryText: Color get() = Color(neutralBlack.toULong())
val AppColorScheme.textTitle: Color get() = Color(neutralBlack.toULong())
val AppColorScheme.titleText: Color get() = Color(neutralBlack.toULong())
val AppColorScheme.textColor: Color get() = Color(neutralBlack.toULong())
val AppColorScheme.onSurface: Color get() = Color(neutralBlack.toULong())
val AppColorScheme.onBackground: Color get() = Color(neutralBlack.toULong())
val AppColorScheme.onAccent: Color get() = Color(neutralBlack.toULong())
val AppColorScheme.content: Color get() = Color(neutralBlack.toULong())
val AppColorScheme.bgDark: Color get() = Color(neutralBlack.toULong())
val AppColorScheme.textBody: Color get() = Color(grey7.toULong())
val AppColorScheme.bodyText: Color get() = Color(grey7.toULong())
val AppColorScheme.textLabel: Color get() = Color(grey7.toULong())
val AppColorScheme.iconTint: Color get() = Color(grey7.toULong())
val AppColorScheme.icon: Color get() = Color(grey7.toULong())
val AppColorScheme.textSecondary: Color get() = Color(grey6.toULong())
val AppColorScheme.secondaryText: Color get() = Color(grey6.toULong())
val AppColorScheme.arrowIconColor: Color get() = Color(grey6.toULong())
val AppColorScheme.textTertiary: Color get() = Color(grey5.toULong())
val AppColorScheme.textDisabled: Color get() = Color(grey4.toULong())
val AppColorScheme.textHint: Color get() = Color(grey4.toULong())
val AppColorScheme.neutralDark: Color get() = Color(grey8.toULong())
val AppColorScheme.chipText: Color get() = Color(grey8.toULong())
val AppColorScheme.tooltipBackground: Color get() = Color(grey8.toULong())
val AppColorScheme.background: Color get() = Color(neutralWhite.toULong())
val AppColorScheme.backgroundColor: Color get() = Color(neutralWhite.toULong())
val AppColorScheme.surface: Color get() = Color(neutralWhite.toULong())
val AppColorScheme.white: Color get() = Color(neutralWhite.toULong())
val AppColorScheme.panelBackground: Color get() = Color(neutralWhite.toULong())
val AppColorScheme.cardBackground: Color get() = Color(neutralWhite.toULong())
val AppColorScheme.onPrimary: Color get() = Color(neutralWhite.toULong())
val AppColorScheme.chipSelectedText: Color get() = Color(neutralWhite.toULong())
val AppColorScheme.surfaceVariant: Color get() = Color(grey0.toULong())
val AppColorScheme.neutralLight: Color get() = Color(grey1.toULong())
val AppColorScheme.imageBackground: Color get() = Color(grey1.toULong())
val AppColorScheme.codeBackground: Color get() = Color(grey1.toULong())
val AppColorScheme.iconBackground: Color get() = Color(grey1.toULong())
val AppColorScheme.closeButtonBackgroundColor: Color get() = Color(grey1.toULong())
val AppColorScheme.shimmer: Color get() = Color(grey2.toULong())
val AppColorScheme.imagePlaceholder: Color get() = Color(grey2.toULong())
val AppColorScheme.lineDivider: Color get() = Color(grey2.toULong())
val AppColorScheme.divider: Color get() = Color(grey2.toULong())
val AppColorScheme.dividerColor: Color get() = Color(grey2.toULong())
val AppColorScheme.cardBorder: Color get() = Color(grey2.toULong())
val AppColorScheme.iconBorder: Color get() = Color(grey2.toULong())
val AppColorScheme.outline: Color get() = Color(grey3.toULong())
val AppColorScheme.border: Color get() = Color(grey3.toULong())
val AppColorScheme.stroke: Color get() = Color(grey3.toULong())
val AppColorScheme.chipBorder: Color get() = Color(grey3.toULong())
val AppColorScheme.disabled: Color get() = Color(grey3.toULong())
val AppColorScheme.primary: Color get() = Color(primary8.toULong())
val AppColorScheme.brand: Color get() = Color(primary8.toULong())
val AppColorScheme.accent: Color get() = Color(primary8.toULong())
val AppColorScheme.selectedBorder: Color get() = Color(primary8.toULong())
val AppColorScheme.chipSelected: Color get() = Color(primary8.toULong())
val AppColorScheme.inputIndicator: Color get() = Color(primary8.toULong())
val AppColorScheme.link: Color get() = Color(primary7.toULong())
val AppColorScheme.primaryBorder: Color get() = Color(primary5.toULong())
val AppColorScheme.primaryLight: Color get() = Color(primary1.toULong())
val AppColorScheme.primaryContainer: Color get() = Color(primary1.toULong())
val AppColorScheme.selectedBackground: Color get() = Color(primary1.toULong())
val AppColorScheme.selectedContainer: Color get() = Color(primary1.toULong())
val AppColorScheme.iconContainer: Color get() = Color(primary0.toULong())
val AppColorScheme.starTint: Color get() = Color(secondary6.toULong())
val AppColorScheme.requiredText: Color get() = Color(danger2.toULong())
val AppColorScheme.error: Color get() = Color(danger2.toULong())
val AppColorScheme.danger: Color get() = Color(danger2.toULong())
val AppColorScheme.errorLight: Color get() = Color(danger0.toULong())
val AppColorScheme.success: Color get() = Color(success1.toULong())
val AppColorScheme.warning: Color get() = Color(warning1.toULong())
// Shadows, overlays and scrims: the black of the palette, see-through.
val AppColorScheme.shadow: Color get() = Color(neutralBlack.toULong()).copy(alpha = 0.08f)
val AppColorScheme.shadowColor: Color get() = Color(neutralBlack.toULong()).copy(alpha = 0.08f)
val AppColorScheme.overlay: Color get() = Color(neutralBlack.toULong()).copy(alpha = 0.5f)
val AppColorScheme.scrim: Color get() = Color(neutralBlack.toULong()).copy(alpha = 0.5f)
