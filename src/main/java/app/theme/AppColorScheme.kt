/*
 * Holds a palette of 36 colours as packed longs and hands them to screens as Color values under
 * palette names and role names. Every Color getter rebuilds its value from a field on each read.
 * Because the fields are val, a given scheme always returns the same colours, and several role
 * names that share one field change together. equals, hashCode and toString each walk all 36
 * fields in constructor order. Adding or reordering a field therefore means updating all three,
 * plus both constructor calls in AppColorSchemes.kt.
 */
package app.theme

import androidx.compose.ui.graphics.Color

class AppColorScheme
/**
 * The arguments are positional and all Long, so colours passed in the wrong order still compile;
 * the calls in AppColorSchemes.kt list them in exactly this order.
 */
constructor(
    @JvmField val neutralWhite: Long,
    @JvmField val neutralBlack: Long,
    @JvmField val primary0: Long,
    @JvmField val primary1: Long,
    @JvmField val primary2: Long,
    @JvmField val primary3: Long,
    @JvmField val primary4: Long,
    @JvmField val primary5: Long,
    @JvmField val primary6: Long,
    @JvmField val primary7: Long,
    @JvmField val primary8: Long,
    @JvmField val primary9: Long,
    @JvmField val secondary0: Long,
    @JvmField val secondary1: Long,
    @JvmField val secondary2: Long,
    @JvmField val secondary3: Long,
    @JvmField val secondary4: Long,
    @JvmField val secondary5: Long,
    @JvmField val secondary6: Long,
    @JvmField val secondary7: Long,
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
    @JvmField val danger1: Long,
    @JvmField val danger2: Long,
    @JvmField val warning0: Long,
    @JvmField val warning1: Long,
    @JvmField val success0: Long,
    @JvmField val success1: Long
) {
    // @JvmField fields get no generated getter, so this method is the accessor for grey8. It
    // returns the raw packed long, while grey8Color returns the Color built from it.
    fun getGrey8(): Long {
        return this.grey8
    }

    // The JVM name getNeutralWhite differs from getNeutralWhiteColor, which the JvmName on the
    // Color property sets, so the two do not clash.
    fun getNeutralWhite(): Long {
        return this.neutralWhite
    }

    /**
     * Two schemes are equal only when all 36 colours match; colours are compared by their packed
     * long values.
     */
    override fun equals(obj: Any?): Boolean {
        // The identity shortcut lets the same instance count as equal without the 36 field
        // comparisons.
        if (this === obj) {
            return true
        }
        // Subclasses cannot exist because the class is final, so the type test here is an exact type
        // check.
        if (obj !is AppColorScheme) {
            // A null argument also returns false here, since null is not an AppColorScheme.
            return false
        }
        // Smart-cast by the check above, so the other scheme's fields can be read directly.
        val other = obj
        // The && chain stops at the first field that differs. It must cover the same 36 fields as
        // hashCode so that equal schemes get equal hashes.
        return this.neutralWhite == other.neutralWhite && this.neutralBlack == other.neutralBlack && this.primary0 == other.primary0 && this.primary1 == other.primary1 && this.primary2 == other.primary2 && this.primary3 == other.primary3 && this.primary4 == other.primary4 && this.primary5 == other.primary5 && this.primary6 == other.primary6 && this.primary7 == other.primary7 && this.primary8 == other.primary8 && this.primary9 == other.primary9 && this.secondary0 == other.secondary0 && this.secondary1 == other.secondary1 && this.secondary2 == other.secondary2 && this.secondary3 == other.secondary3 && this.secondary4 == other.secondary4 && this.secondary5 == other.secondary5 && this.secondary6 == other.secondary6 && this.secondary7 == other.secondary7 && this.grey0 == other.grey0 && this.grey1 == other.grey1 && this.grey2 == other.grey2 && this.grey3 == other.grey3 && this.grey4 == other.grey4 && this.grey5 == other.grey5 && this.grey6 == other.grey6 && this.grey7 == other.grey7 && this.grey8 == other.grey8 && this.danger0 == other.danger0 && this.danger1 == other.danger1 && this.danger2 == other.danger2 && this.warning0 == other.warning0 && this.warning1 == other.warning1 && this.success0 == other.success0 && this.success1 == other.success1
    }

    // Folds the fields in constructor order. It starts with neutralWhite's hash times 31, then for
    // each field from neutralBlack to success0 it adds that field's hash and multiplies by 31, and
    // it ends by adding success1's hash unmultiplied. Int arithmetic wraps on overflow without
    // error. Example: if every field is 0L except success1 = 5L, every step gives 0 and the result
    // is 0 + 5 = 5.
    override fun hashCode(): Int {
        // Position matters: the 34 hashStep calls weight neutralWhite's hash by 31 to the 35th and
        // neutralBlack's by 31 to the 34th. Swapping the two neutrals, as DarkColorScheme does,
        // therefore usually changes the hash.
        return this.success1.hashCode() + hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(
                hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(
                hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(
                hashStep(hashStep(hashStep(hashStep(this.neutralWhite.hashCode() * 31, this.neutralBlack, 31), this.primary0, 31), this.primary1, 31), this.primary2, 31), this.primary3, 31), this.primary4, 31), this.primary5, 31), this.primary6, 31), this.primary7, 31), this.primary8, 31), this.primary9, 31), this.secondary0, 31), this.secondary1, 31), this.secondary2, 31), this.secondary3, 31), this.secondary4, 31), this.secondary5, 31), this.secondary6, 31), this.secondary7, 31), this.grey0, 31), this.grey1, 31), this.grey2, 31), this.grey3, 31), this.grey4, 31), this.grey5, 31), this.grey6, 31), this.grey7, 31), this.grey8, 31), this.danger0, 31), this.danger1, 31), this.danger2, 31), this.warning0, 31), this.warning1, 31), this.success0, 31)
    }

    /**
     * Renders every colour through its Color text, so the output shows formatted colour text rather than
     * the raw long values.
     */
    override fun toString(): String {
        // Each colour is turned into text before building, through colorText in ThemeLocals.kt,
        // which wraps the long as a Color and uses Color's own toString.
        val neutralWhiteText = colorText(this.neutralWhite)
        val neutralBlackText = colorText(this.neutralBlack)
        val primary0Text = colorText(this.primary0)
        val primary1Text = colorText(this.primary1)
        val primary2Text = colorText(this.primary2)
        val primary3Text = colorText(this.primary3)
        val primary4Text = colorText(this.primary4)
        val primary5Text = colorText(this.primary5)
        val primary6Text = colorText(this.primary6)
        val primary7Text = colorText(this.primary7)
        val primary8Text = colorText(this.primary8)
        val primary9Text = colorText(this.primary9)
        val secondary0Text = colorText(this.secondary0)
        val secondary1Text = colorText(this.secondary1)
        val secondary2Text = colorText(this.secondary2)
        val secondary3Text = colorText(this.secondary3)
        val secondary4Text = colorText(this.secondary4)
        val secondary5Text = colorText(this.secondary5)
        val secondary6Text = colorText(this.secondary6)
        val secondary7Text = colorText(this.secondary7)
        val grey0Text = colorText(this.grey0)
        val grey1Text = colorText(this.grey1)
        val grey2Text = colorText(this.grey2)
        val grey3Text = colorText(this.grey3)
        val grey4Text = colorText(this.grey4)
        val grey5Text = colorText(this.grey5)
        val grey6Text = colorText(this.grey6)
        val grey7Text = colorText(this.grey7)
        val grey8Text = colorText(this.grey8)
        val danger0Text = colorText(this.danger0)
        val danger1Text = colorText(this.danger1)
        val danger2Text = colorText(this.danger2)
        val warning0Text = colorText(this.warning0)
        val warning1Text = colorText(this.warning1)
        val success0Text = colorText(this.success0)
        val success1Text = colorText(this.success1)
        // Each line appends a value followed by the next label, so every label string must
        // name the field whose text comes in the following call.
        val builder = StringBuilder().append("AppColorScheme(neutralWhite=").append(neutralWhiteText).append(", neutralBlack=").append(neutralBlackText).append(", primary0=")
        builder.append(primary0Text).append(", primary1=").append(primary1Text).append(", primary2=")
        builder.append(primary2Text).append(", primary3=").append(primary3Text).append(", primary4=")
        builder.append(primary4Text).append(", primary5=").append(primary5Text).append(", primary6=")
        builder.append(primary6Text).append(", primary7=").append(primary7Text).append(", primary8=")
        builder.append(primary8Text).append(", primary9=").append(primary9Text).append(", secondary0=")
        builder.append(secondary0Text).append(", secondary1=").append(secondary1Text).append(", secondary2=")
        builder.append(secondary2Text).append(", secondary3=").append(secondary3Text).append(", secondary4=")
        builder.append(secondary4Text).append(", secondary5=").append(secondary5Text).append(", secondary6=")
        // Here the labels move from the secondary group to the grey group. The builder still ends
        // each line with the label for the next line's first value.
        builder.append(secondary6Text).append(", secondary7=").append(secondary7Text).append(", grey0=")
        builder.append(grey0Text).append(", grey1=").append(grey1Text).append(", grey2=")
        builder.append(grey2Text).append(", grey3=").append(grey3Text).append(", grey4=")
        builder.append(grey4Text).append(", grey5=").append(grey5Text).append(", grey6=")
        builder.append(grey6Text).append(", grey7=").append(grey7Text).append(", grey8=")
        builder.append(grey8Text).append(", danger0=").append(danger0Text).append(", danger1=")
        builder.append(danger1Text).append(", danger2=").append(danger2Text).append(", warning0=")
        builder.append(warning0Text).append(", warning1=").append(warning1Text).append(", success0=")
        // Only this last line returns; it appends success1's text and the closing parenthesis,
        // giving text of the form AppColorScheme(neutralWhite=..., ..., success1=...).
        return builder.append(success0Text).append(", success1=").append(success1Text).append(")").toString()
    }

    /**
     * One step of the hash fold: adds the hash of a packed colour and multiplies by m.
     */
    private fun hashStep(acc: Int, value: Long, m: Int): Int {
        // Long.hashCode folds the high 32 bits into the low 32 by xor. Example: hashStep(2, 1L,
        // 31) is (2 + 1) * 31 = 93.
        return (acc + value.hashCode()) * m
    }

    // The palette colours that the screens read as a Color, under the palette name with "Color" added.
    @get:JvmName("getNeutralWhiteColor")
    val neutralWhiteColor: Color get() = Color(neutralWhite.toULong())
    // JvmName sets the JVM getter name, which Kotlin would otherwise mangle because Color is an
    // inline value class. Changing a name here changes what Java callers must use.
    @get:JvmName("getNeutralBlackColor")
    val neutralBlackColor: Color get() = Color(neutralBlack.toULong())
    @get:JvmName("getGrey4Color")
    val grey4Color: Color get() = Color(grey4.toULong())
    @get:JvmName("getGrey6Color")
    val grey6Color: Color get() = Color(grey6.toULong())
    @get:JvmName("getGrey7Color")
    val grey7Color: Color get() = Color(grey7.toULong())
    // getGrey8Color is distinct from the getGrey8 method above, which returns the raw long of the
    // same field.
    @get:JvmName("getGrey8Color")
    val grey8Color: Color get() = Color(grey8.toULong())
    @get:JvmName("getDanger2Color")
    val danger2Color: Color get() = Color(danger2.toULong())
    // success0Color reads success0, while the role success reads success1, so the two differ
    // unless those fields hold the same value.
    @get:JvmName("getSuccess0Color")
    val success0Color: Color get() = Color(success0.toULong())

    // The feedback sheet's text roles, under its own palette's names (its palette, with its
    // closeButtonBackgroundColor, arrowIconColor and dividerColor, is not this scale, whose primary0,
    // primary1 and secondary1 are near-white tints): its headings, its body and typed text, its issue
    // rows, in the text colours of the roles below; its unpicked stars (warning1Color) grey, as
    // this scale's warning1 is the picked stars' yellow.
    @get:JvmName("getPrimary0Color")
    val primary0Color: Color get() = Color(neutralBlack.toULong())
    // primary1Color reads grey7 rather than the primary1 field, so it always equals textBody and
    // bodyText; primary0Color likewise equals textPrimary.
    @get:JvmName("getPrimary1Color")
    val primary1Color: Color get() = Color(grey7.toULong())
    @get:JvmName("getSecondary1Color")
    val secondary1Color: Color get() = Color(grey6.toULong())
    // warning1Color reads grey4, the same field as textDisabled and textHint.
    @get:JvmName("getWarning1Color")
    val warning1Color: Color get() = Color(grey4.toULong())

    // Role names the screens read: each gives one palette colour as a Color.
    @get:JvmName("getTextPrimary")
    val textPrimary: Color get() = Color(neutralBlack.toULong())
    // From textPrimary to bgDark, eleven role names read neutralBlack, so changing that field
    // moves all of them. AppTheme passes content to LocalContentColor and to the ripple colour.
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
    // textBody, bodyText, iconTint and icon all read grey7.
    @get:JvmName("getTextBody")
    val textBody: Color get() = Color(grey7.toULong())
    @get:JvmName("getBodyText")
    val bodyText: Color get() = Color(grey7.toULong())
    @get:JvmName("getIconTint")
    val iconTint: Color get() = Color(grey7.toULong())
    @get:JvmName("getIcon")
    val icon: Color get() = Color(grey7.toULong())
    // textSecondary, secondaryText and arrowIconColor read grey6, as does secondary1Color above.
    @get:JvmName("getTextSecondary")
    val textSecondary: Color get() = Color(grey6.toULong())
    @get:JvmName("getSecondaryText")
    val secondaryText: Color get() = Color(grey6.toULong())
    @get:JvmName("getArrowIconColor")
    val arrowIconColor: Color get() = Color(grey6.toULong())
    // textTertiary is the only role on grey5.
    @get:JvmName("getTextTertiary")
    val textTertiary: Color get() = Color(grey5.toULong())
    // textDisabled and textHint share grey4 with grey4Color and warning1Color.
    @get:JvmName("getTextDisabled")
    val textDisabled: Color get() = Color(grey4.toULong())
    @get:JvmName("getTextHint")
    val textHint: Color get() = Color(grey4.toULong())
    // neutralDark and chipText share grey8 with grey8Color.
    @get:JvmName("getNeutralDark")
    val neutralDark: Color get() = Color(grey8.toULong())
    @get:JvmName("getChipText")
    val chipText: Color get() = Color(grey8.toULong())
    // From background to chipSelectedText, eight role names read neutralWhite, so light surfaces
    // and text on primary change together.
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
    // surfaceVariant is the only role on grey0.
    @get:JvmName("getSurfaceVariant")
    val surfaceVariant: Color get() = Color(grey0.toULong())
    // neutralLight, codeBackground, iconBackground and closeButtonBackgroundColor all read grey1.
    @get:JvmName("getNeutralLight")
    val neutralLight: Color get() = Color(grey1.toULong())
    @get:JvmName("getCodeBackground")
    val codeBackground: Color get() = Color(grey1.toULong())
    @get:JvmName("getIconBackground")
    val iconBackground: Color get() = Color(grey1.toULong())
    @get:JvmName("getCloseButtonBackgroundColor")
    val closeButtonBackgroundColor: Color get() = Color(grey1.toULong())
    // Seven role names, from shimmer to iconBorder, read grey2, so placeholders, dividers and card
    // borders share one colour.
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
    // outline, border, stroke and disabled all read grey3.
    @get:JvmName("getOutline")
    val outline: Color get() = Color(grey3.toULong())
    @get:JvmName("getBorder")
    val border: Color get() = Color(grey3.toULong())
    @get:JvmName("getStroke")
    val stroke: Color get() = Color(grey3.toULong())
    @get:JvmName("getDisabled")
    val disabled: Color get() = Color(grey3.toULong())
    // primary, brand, accent, selectedBorder and inputIndicator read primary8. AppTheme uses
    // accent for the text selection handle, and accent at 0.4 alpha for the selection background.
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
    // link reads primary7 and primaryBorder reads primary5. These are the only roles on those two
    // fields.
    @get:JvmName("getLink")
    val link: Color get() = Color(primary7.toULong())
    @get:JvmName("getPrimaryBorder")
    val primaryBorder: Color get() = Color(primary5.toULong())
    // primaryLight, primaryContainer and selectedBackground all read primary1.
    @get:JvmName("getPrimaryLight")
    val primaryLight: Color get() = Color(primary1.toULong())
    @get:JvmName("getPrimaryContainer")
    val primaryContainer: Color get() = Color(primary1.toULong())
    @get:JvmName("getSelectedBackground")
    val selectedBackground: Color get() = Color(primary1.toULong())
    // starTint reads secondary6, the only role on that field.
    @get:JvmName("getStarTint")
    val starTint: Color get() = Color(secondary6.toULong())
    // requiredText, error and danger read danger2, the same field as danger2Color.
    @get:JvmName("getRequiredText")
    val requiredText: Color get() = Color(danger2.toULong())
    @get:JvmName("getError")
    val error: Color get() = Color(danger2.toULong())
    @get:JvmName("getDanger")
    val danger: Color get() = Color(danger2.toULong())
    // errorLight reads danger0 and is the only role on that field.
    @get:JvmName("getErrorLight")
    val errorLight: Color get() = Color(danger0.toULong())
    @get:JvmName("getSuccess")
    val success: Color get() = Color(success1.toULong())

    // Shadows, overlays and scrims: the black of the palette, see-through.
    @get:JvmName("getShadow")
    val shadow: Color get() = Color(neutralBlack.toULong()).copy(alpha = 0.08f)
    // copy keeps neutralBlack's red, green, blue and colour space and replaces its alpha with
    // 0.08. shadow and shadowColor are therefore always equal, whatever alpha neutralBlack
    // carries.
    @get:JvmName("getShadowColor")
    val shadowColor: Color get() = Color(neutralBlack.toULong()).copy(alpha = 0.08f)
}
