package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Immutable set of the theme colours that the screens read, each held as a packed colour long.
 */
class AppColorScheme
    /**
     * Arguments are positional and all of type long, so the compiler cannot catch two swapped
     * colours; callers must pass them in declaration order, neutralWhite first and success1 last.
     */
constructor(
    @JvmField val neutralWhite: Long,
    @JvmField val neutralBlack: Long,
    @JvmField val primary0: Long,
    @JvmField val primary1: Long,
    @JvmField val primary5: Long,
    @JvmField val primary7: Long,
    @JvmField val primary8: Long,
    @JvmField val secondary1: Long,
    @JvmField val secondary6: Long,
    @JvmField val grey0: Long,
    @JvmField val grey1: Long,
    @JvmField val grey2: Long,
    @JvmField val grey3: Long,
    @JvmField val grey4: Long,
    @JvmField val grey5: Long,
    @JvmField val grey6: Long,
    @JvmField val grey7: Long,
    @JvmField val grey8: Long,
    @JvmField val danger0: Long,
    @JvmField val danger2: Long,
    @JvmField val warning1: Long,
    @JvmField val success0: Long,
    @JvmField val success1: Long
) {
    // Each palette colour as a Color, under the palette name with "Color" added.
    @get:JvmName("getNeutralWhiteColor")
    val neutralWhiteColor: Color get() = Color(neutralWhite.toULong())
    @get:JvmName("getNeutralBlackColor")
    val neutralBlackColor: Color get() = Color(neutralBlack.toULong())
    @get:JvmName("getPrimary0Color")
    val primary0Color: Color get() = Color(primary0.toULong())
    @get:JvmName("getPrimary1Color")
    val primary1Color: Color get() = Color(primary1.toULong())
    @get:JvmName("getSecondary1Color")
    val secondary1Color: Color get() = Color(secondary1.toULong())
    @get:JvmName("getGrey4Color")
    val grey4Color: Color get() = Color(grey4.toULong())
    @get:JvmName("getGrey6Color")
    val grey6Color: Color get() = Color(grey6.toULong())
    @get:JvmName("getGrey7Color")
    val grey7Color: Color get() = Color(grey7.toULong())
    @get:JvmName("getGrey8Color")
    val grey8Color: Color get() = Color(grey8.toULong())
    @get:JvmName("getDanger2Color")
    val danger2Color: Color get() = Color(danger2.toULong())
    @get:JvmName("getWarning1Color")
    val warning1Color: Color get() = Color(warning1.toULong())
    @get:JvmName("getSuccess0Color")
    val success0Color: Color get() = Color(success0.toULong())

    // Role names the screens read: each gives one palette colour as a Color.
    @get:JvmName("getTextPrimary")
    val textPrimary: Color get() = Color(neutralBlack.toULong())
    @get:JvmName("getPrimaryText")
    val primaryText: Color get() = Color(neutralBlack.toULong())
    @get:JvmName("getTextTitle")
    val textTitle: Color get() = Color(neutralBlack.toULong())
    @get:JvmName("getTitleText")
    val titleText: Color get() = Color(neutralBlack.toULong())
    @get:JvmName("getText")
    val text: Color get() = Color(neutralBlack.toULong())
    @get:JvmName("getTextColor")
    val textColor: Color get() = Color(neutralBlack.toULong())
    @get:JvmName("getOnSurface")
    val onSurface: Color get() = Color(neutralBlack.toULong())
    @get:JvmName("getOnBackground")
    val onBackground: Color get() = Color(neutralBlack.toULong())
    @get:JvmName("getOnAccent")
    val onAccent: Color get() = Color(neutralBlack.toULong())
    @get:JvmName("getContent")
    val content: Color get() = Color(neutralBlack.toULong())
    @get:JvmName("getBgDark")
    val bgDark: Color get() = Color(neutralBlack.toULong())
    @get:JvmName("getTextBody")
    val textBody: Color get() = Color(grey7.toULong())
    @get:JvmName("getBodyText")
    val bodyText: Color get() = Color(grey7.toULong())
    @get:JvmName("getIconTint")
    val iconTint: Color get() = Color(grey7.toULong())
    @get:JvmName("getIcon")
    val icon: Color get() = Color(grey7.toULong())
    @get:JvmName("getTextSecondary")
    val textSecondary: Color get() = Color(grey6.toULong())
    @get:JvmName("getSecondaryText")
    val secondaryText: Color get() = Color(grey6.toULong())
    @get:JvmName("getArrowIconColor")
    val arrowIconColor: Color get() = Color(grey6.toULong())
    @get:JvmName("getTextTertiary")
    val textTertiary: Color get() = Color(grey5.toULong())
    @get:JvmName("getTextDisabled")
    val textDisabled: Color get() = Color(grey4.toULong())
    @get:JvmName("getTextHint")
    val textHint: Color get() = Color(grey4.toULong())
    @get:JvmName("getNeutralDark")
    val neutralDark: Color get() = Color(grey8.toULong())
    @get:JvmName("getChipText")
    val chipText: Color get() = Color(grey8.toULong())
    @get:JvmName("getBackground")
    val background: Color get() = Color(neutralWhite.toULong())
    @get:JvmName("getBackgroundColor")
    val backgroundColor: Color get() = Color(neutralWhite.toULong())
    @get:JvmName("getSurface")
    val surface: Color get() = Color(neutralWhite.toULong())
    @get:JvmName("getWhite")
    val white: Color get() = Color(neutralWhite.toULong())
    @get:JvmName("getPanelBackground")
    val panelBackground: Color get() = Color(neutralWhite.toULong())
    @get:JvmName("getCardBackground")
    val cardBackground: Color get() = Color(neutralWhite.toULong())
    @get:JvmName("getOnPrimary")
    val onPrimary: Color get() = Color(neutralWhite.toULong())
    @get:JvmName("getChipSelectedText")
    val chipSelectedText: Color get() = Color(neutralWhite.toULong())
    @get:JvmName("getSurfaceVariant")
    val surfaceVariant: Color get() = Color(grey0.toULong())
    @get:JvmName("getNeutralLight")
    val neutralLight: Color get() = Color(grey1.toULong())
    @get:JvmName("getCodeBackground")
    val codeBackground: Color get() = Color(grey1.toULong())
    @get:JvmName("getIconBackground")
    val iconBackground: Color get() = Color(grey1.toULong())
    @get:JvmName("getCloseButtonBackgroundColor")
    val closeButtonBackgroundColor: Color get() = Color(grey1.toULong())
    @get:JvmName("getShimmer")
    val shimmer: Color get() = Color(grey2.toULong())
    @get:JvmName("getImagePlaceholder")
    val imagePlaceholder: Color get() = Color(grey2.toULong())
    @get:JvmName("getLineDivider")
    val lineDivider: Color get() = Color(grey2.toULong())
    @get:JvmName("getDivider")
    val divider: Color get() = Color(grey2.toULong())
    @get:JvmName("getDividerColor")
    val dividerColor: Color get() = Color(grey2.toULong())
    @get:JvmName("getCardBorder")
    val cardBorder: Color get() = Color(grey2.toULong())
    @get:JvmName("getIconBorder")
    val iconBorder: Color get() = Color(grey2.toULong())
    @get:JvmName("getOutline")
    val outline: Color get() = Color(grey3.toULong())
    @get:JvmName("getBorder")
    val border: Color get() = Color(grey3.toULong())
    @get:JvmName("getStroke")
    val stroke: Color get() = Color(grey3.toULong())
    @get:JvmName("getDisabled")
    val disabled: Color get() = Color(grey3.toULong())
    @get:JvmName("getPrimary")
    val primary: Color get() = Color(primary8.toULong())
    @get:JvmName("getBrand")
    val brand: Color get() = Color(primary8.toULong())
    @get:JvmName("getAccent")
    val accent: Color get() = Color(primary8.toULong())
    @get:JvmName("getSelectedBorder")
    val selectedBorder: Color get() = Color(primary8.toULong())
    @get:JvmName("getInputIndicator")
    val inputIndicator: Color get() = Color(primary8.toULong())
    @get:JvmName("getLink")
    val link: Color get() = Color(primary7.toULong())
    @get:JvmName("getPrimaryBorder")
    val primaryBorder: Color get() = Color(primary5.toULong())
    @get:JvmName("getPrimaryLight")
    val primaryLight: Color get() = Color(primary1.toULong())
    @get:JvmName("getPrimaryContainer")
    val primaryContainer: Color get() = Color(primary1.toULong())
    @get:JvmName("getSelectedBackground")
    val selectedBackground: Color get() = Color(primary1.toULong())
    @get:JvmName("getStarTint")
    val starTint: Color get() = Color(secondary6.toULong())
    @get:JvmName("getRequiredText")
    val requiredText: Color get() = Color(danger2.toULong())
    @get:JvmName("getError")
    val error: Color get() = Color(danger2.toULong())
    @get:JvmName("getDanger")
    val danger: Color get() = Color(danger2.toULong())
    @get:JvmName("getErrorLight")
    val errorLight: Color get() = Color(danger0.toULong())
    @get:JvmName("getSuccess")
    val success: Color get() = Color(success1.toULong())

    // Shadows, overlays and scrims: the black of the palette, see-through.
    @get:JvmName("getShadow")
    val shadow: Color get() = Color(neutralBlack.toULong()).copy(alpha = 0.08f)
    @get:JvmName("getShadowColor")
    val shadowColor: Color get() = Color(neutralBlack.toULong()).copy(alpha = 0.08f)
}
