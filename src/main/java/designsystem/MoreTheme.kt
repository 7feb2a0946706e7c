package designsystem

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColorScheme
import app.theme.AppUiConfig
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.theme.LocalDimens
import app.theme.ThemeColors
import app.theme.ThemeTypography

/*
 * The theme read as properties, as the More screen (app/home2/HomeScreenKt.kt) reads it: the
 * colours, spacings, shapes and typography that AppTheme installs, and the few roles of that
 * screen that the theme classes don't name.
 */

val appColors: AppColorScheme
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val appDimens: AppUiConfig
    @Composable @ReadOnlyComposable get() = LocalDimens.current

val appShapes: ThemeColors
    @Composable @ReadOnlyComposable get() = LocalAppShapes.current

val appTypography: ThemeTypography
    @Composable @ReadOnlyComposable get() = LocalAppTypography.current

/** The spacing steps the More screen lays out with, on the 2/4/8 dp scale of AppUiConfig. */
val AppUiConfig.spaceXxs: Dp get() = 2.dp
val AppUiConfig.spaceS: Dp get() = 8.dp
val AppUiConfig.spaceM: Dp get() = 12.dp
val AppUiConfig.spaceL: Dp get() = 16.dp
val AppUiConfig.spaceXl: Dp get() = 20.dp
val AppUiConfig.space3xl: Dp get() = 32.dp
val AppUiConfig.space4xl: Dp get() = 40.dp

/** The chip and button shapes (8 dp corners) and the avatar's circle. */
val ThemeColors.chip: Shape get() = space8
val ThemeColors.button: Shape get() = space8
val ThemeColors.circle: Shape get() = CircleShape

/** The profile card's border is the cards' border; the avatar sits on the screen's surface. */
val AppColorScheme.profileBorder: Color get() = cardBorder
val AppColorScheme.avatarBackground: Color get() = surface
