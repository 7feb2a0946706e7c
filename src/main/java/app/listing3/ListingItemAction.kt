/*
 * Draws one lazy-list row, chosen by variant. Variant 0 shows a SectionLabel with text. Variants 1
 * and 2 show text as a small heading on the background colour, with 16 and 8 fixed. Any other
 * variant draws the same heading using the theme's horizontalPadding and verticalPadding. It is
 * invoked with a receiver, an index, a composer and a changed bit set, as LabelHeader does when it
 * passes an instance to items.
 */
package app.listing3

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

    override fun invoke(receiver: Any?, index: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (variant) {
            0 -> {
                // The receiver and index casts throw ClassCastException on a wrong type before
                // anything is drawn.
                receiver as f0.b_2
                index as Int
                val composer = composerArg as i1.s_2
                val changed = changedArg as Int
                // (changed and 0x81) != 128 is false only when the 128 bit is set and the value-1
                // bit is clear. Example: changed 128 gives false, while 129 or 0 gives true.
                if (composer.S(changed and 1, (changed and 0x81) != 128)) {
                    // Passes 0 as changed, so SectionLabel runs its own check on text.
                    ListingComposables.SectionLabel(text, composer, 0)
                } else {
                    composer.V()
                }
                Unit
            }
            1 -> {
                receiver as f0.b_2
                index as Int
                val composer = composerArg as i1.s_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x81) != 128)) {
                    val style = (composer.j(AppLocalTypography.LocalAppTypography) as ThemeTypography).heading.small
                    val colors = AppLocalColors.LocalAppColors
                    val textColor = (composer.j(colors) as AppColorScheme).onBackground
                    // 16 and 8 are fixed here, in the positions where the last variant passes
                    // values read from AppSpacing.
                    val modifier = d0.e_2.E(
                        x.n_2.f(d0.m2_2.e(w1.m_2.b, 1.0f), (composer.j(colors) as AppColorScheme).background, d2.g0_2.b),
                        16f, 8f
                    )
                    e1.l9_2.b(text, modifier, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131064)
                } else {
                    composer.V()
                }
                Unit
            }
            2 -> {
                receiver as f0.b_2
                index as Int
                val composer = composerArg as i1.s_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x81) != 128)) {
                    val style = (composer.j(AppLocalTypography.LocalAppTypography) as ThemeTypography).heading.small
                    val colors = AppLocalColors.LocalAppColors
                    val textColor = (composer.j(colors) as AppColorScheme).onBackground
                    val modifier = d0.e_2.E(
                        x.n_2.f(d0.m2_2.e(w1.m_2.b, 1.0f), (composer.j(colors) as AppColorScheme).background, d2.g0_2.b),
                        16f, 8f
                    )
                    e1.l9_2.b(text, modifier, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131064)
                } else {
                    composer.V()
                }
                Unit
            }
            else -> {
                receiver as f0.b_2
                index as Int
                val composer = composerArg as i1.s_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x81) != 128)) {
                    val style = (composer.j(AppLocalTypography.LocalAppTypography) as ThemeTypography).heading.small
                    val colors = AppLocalColors.LocalAppColors
                    val textColor = (composer.j(colors) as AppColorScheme).onBackground
                    val background = x.n_2.f(
                        d0.m2_2.e(w1.m_2.b, 1.0f), (composer.j(colors) as AppColorScheme).background, d2.g0_2.b
                    )
                    // Only this variant reads AppLocalSpacing, so its row follows the theme's
                    // spacing values rather than fixed numbers.
                    val spacing = AppLocalSpacing.LocalAppSpacing
                    val modifier = d0.e_2.E(
                        background,
                        (composer.j(spacing) as AppSpacing).horizontalPadding,
                        (composer.j(spacing) as AppSpacing).verticalPadding
                    )
                    e1.l9_2.b(text, modifier, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131064)
                } else {
                    composer.V()
                }
                Unit
            }
        }
    }
}
