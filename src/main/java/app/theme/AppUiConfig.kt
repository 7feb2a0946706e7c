/*
 * Holds one fixed scale of dp sizes that screens lay out with. The steps are 2, 4, 8, 12, 16, 24,
 * 32, 40 and 48, plus a 1 dp separator. Many names share one step: small, sm, smallGap,
 * spacingSmall and paddingSmall are all 8 dp. Each field is its own constant, so changing one
 * leaves its aliases at the old value. Composables reach the provided instance through current
 * instead of building their own.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The layout config of the theme: the spacings the screens lay out with, in dp, and the card
 * shape. The default instance is what AppLocalShapes.LocalAppShapes gives.
 */
class AppUiConfig {
    /**
     * The smallest step; the three names here all hold 2 dp.
     */
    val xxSmall: Dp = 2.dp
    val tiny: Dp = 2.dp
    val xxs: Dp = 2.dp
    val xSmall: Dp = 4.dp
    val extraSmall: Dp = 4.dp
    val xs: Dp = 4.dp
    val spaceXs: Dp = 4.dp
    val spacingXSmall: Dp = 4.dp
    val labelSpacing: Dp = 4.dp
    val textSpacing: Dp = 4.dp
    val iconOffset: Dp = 4.dp
    val chipPaddingVertical: Dp = 4.dp
    val handleHeight: Dp = 4.dp
    val small: Dp = 8.dp
    val sm: Dp = 8.dp
    val smallGap: Dp = 8.dp
    val spacingSmall: Dp = 8.dp
    val paddingSmall: Dp = 8.dp
    /**
     * The JvmName gives the getter the name Kotlin would derive anyway.
     */
    @get:JvmName("getItemSpacing")
    val itemSpacing: Dp = 8.dp
    val iconTextSpacing: Dp = 8.dp
    val iconPadding: Dp = 8.dp
    val chipPaddingHorizontal: Dp = 8.dp
    val titleSpace: Dp = 8.dp
    val cornerRadius: Dp = 8.dp
    val shadowRadius: Dp = 8.dp
    val regular: Dp = 12.dp
    val smd: Dp = 12.dp
    val itemPadding: Dp = 12.dp
    val paragraphSpace: Dp = 12.dp
    val buttonVerticalPadding: Dp = 12.dp
    val contentPaddingVertical: Dp = 12.dp
    val medium: Dp = 16.dp
    val md: Dp = 16.dp
    val spacingMedium: Dp = 16.dp
    val paddingMedium: Dp = 16.dp
    @get:JvmName("getSpacing")
    val spacing: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    @get:JvmName("getHorizontalPadding")
    val horizontalPadding: Dp = 16.dp
    @get:JvmName("getVerticalPadding")
    val verticalPadding: Dp = 16.dp
    val horizontal: Dp = 16.dp
    val end: Dp = 16.dp
    val contentPadding: Dp = 16.dp
    val contentPaddingHorizontal: Dp = 16.dp
    val sheetTopSpace: Dp = 16.dp
    val sheetTopSpacing: Dp = 16.dp
    val contentSpacing: Dp = 16.dp
    val large: Dp = 24.dp
    val lg: Dp = 24.dp
    val paddingLarge: Dp = 24.dp
    val spacingLarge: Dp = 24.dp
    val sectionSpacing: Dp = 24.dp
    val sectionSpace: Dp = 24.dp
    val sectionGap: Dp = 24.dp
    /**
     * This shares the 24 dp step with large but is a separate field, so resizing icons does not
     * move section spacing.
     */
    val iconSize: Dp = 24.dp
    val xLarge: Dp = 32.dp
    val handleWidth: Dp = 32.dp
    val xl: Dp = 32.dp
    val extraLarge: Dp = 32.dp
    val spacingXLarge: Dp = 32.dp
    val xxLarge: Dp = 40.dp
    val spaceXxl: Dp = 40.dp
    val iconButtonSize: Dp = 40.dp
    val xxxLarge: Dp = 48.dp
    val spacingHuge: Dp = 48.dp
    val minTouchSize: Dp = 48.dp
    /**
     * This lies outside the step scale; it is a hairline thickness, not a gap.
     */
    val separator: Dp = 1.dp

    companion object {
        /**
         * This reads whichever instance the nearest provider of AppLocalShapes.LocalAppShapes
         * installed, or the local's default. It can only be called during composition.
         */
        val current: AppUiConfig
            @Composable @ReadOnlyComposable get() = AppLocalShapes.LocalAppShapes.current
    }
}
