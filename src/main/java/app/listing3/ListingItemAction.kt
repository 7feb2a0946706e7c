package app.listing3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.AppColorScheme
import app.theme.AppLocalColors
import app.theme.AppLocalSpacing
import app.theme.AppLocalTypography
import app.theme.AppSpacing
import app.theme.ThemeTypography

/**
 * List item and sticky-header content; [variant] selects which one is drawn.
 */
class ListingItemAction(
    @JvmField val text: String,
    @JvmField val variant: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * receiver and index are only type-checked. A wrong type throws ClassCastException before
     * anything is drawn.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(receiver: Any?, index: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (variant) {
            0 -> {
                receiver as LazyItemScope
                index as Int
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // (changed and 0x81) equals 128 only when bit 7 is set and bit 0 is clear. Every
                // other value draws.
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    ListingComposables.SectionLabel(text, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Variants 1 and 2 draw the same header with fixed 16 and 8 padding.
            1 -> {
                receiver as LazyItemScope
                index as Int
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    val style = (composer.consume(AppLocalTypography.LocalAppTypography) as ThemeTypography).heading.small
                    val colors = AppLocalColors.LocalAppColors
                    val textColor = (composer.consume(colors) as AppColorScheme).onBackground
                    val modifier = Modifier.fillMaxWidth(1.0f).background((composer.consume(colors) as AppColorScheme).background, RectangleShape)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                    e1.l9_2.b(text, modifier, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                receiver as LazyItemScope
                index as Int
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    val style = (composer.consume(AppLocalTypography.LocalAppTypography) as ThemeTypography).heading.small
                    val colors = AppLocalColors.LocalAppColors
                    val textColor = (composer.consume(colors) as AppColorScheme).onBackground
                    val modifier = Modifier.fillMaxWidth(1.0f).background((composer.consume(colors) as AppColorScheme).background, RectangleShape)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                    e1.l9_2.b(text, modifier, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                receiver as LazyItemScope
                index as Int
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    val style = (composer.consume(AppLocalTypography.LocalAppTypography) as ThemeTypography).heading.small
                    val colors = AppLocalColors.LocalAppColors
                    val textColor = (composer.consume(colors) as AppColorScheme).onBackground
                    // Full width with the theme background, so the text draws over an opaque
                    // background.
                    val background = Modifier.fillMaxWidth(1.0f).background(
                        (composer.consume(colors) as AppColorScheme).background, RectangleShape
                    )
                    // Unlike variants 1 and 2, padding comes from the theme spacing rather than
                    // fixed 16 and 8.
                    val spacing = AppLocalSpacing.LocalAppSpacing
                    val modifier = background.padding(
                        horizontal = (composer.consume(spacing) as AppSpacing).horizontalPadding,
                        vertical = (composer.consume(spacing) as AppSpacing).verticalPadding
                    )
                    e1.l9_2.b(text, modifier, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
