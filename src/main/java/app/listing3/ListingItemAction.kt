package app.listing3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.AppColorScheme
import app.theme.AppLocalColors
import app.theme.AppLocalTypography
import app.theme.AppSpacing
import app.theme.ThemeTypography

/**
 * List item and sticky-header content; [variant] selects which one is drawn. As a composable
 * `(LazyItemScope, Int)` lambda it compiles to the Function4 that composableLambdaInstance takes.
 */
class ListingItemAction(
    @JvmField val text: String,
    @JvmField val variant: Int
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * receiver and index are not read.
     */
    @Composable
    override fun invoke(receiver: LazyItemScope, index: Int) {
        when (variant) {
            0 -> {
                ListingComposables.SectionLabel(text, currentComposer, 0)
            }
            // Variants 1 and 2 draw the same header with fixed 16 and 8 padding.
            1 -> {
                val style = AppLocalTypography.LocalAppTypography.current.heading.small
                val colors = AppLocalColors.LocalAppColors
                val textColor = colors.current.onBackground
                val modifier = Modifier.fillMaxWidth(1.0f).background(colors.current.background, RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                Text(text, modifier, color = textColor, style = style)
            }
            2 -> {
                val style = AppLocalTypography.LocalAppTypography.current.heading.small
                val colors = AppLocalColors.LocalAppColors
                val textColor = colors.current.onBackground
                val modifier = Modifier.fillMaxWidth(1.0f).background(colors.current.background, RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                Text(text, modifier, color = textColor, style = style)
            }
            else -> {
                val style = AppLocalTypography.LocalAppTypography.current.heading.small
                val colors = AppLocalColors.LocalAppColors
                val textColor = colors.current.onBackground
                // Full width with the theme background, so the text draws over an opaque
                // background.
                val background = Modifier.fillMaxWidth(1.0f).background(
                    colors.current.background, RectangleShape
                )
                // Unlike variants 1 and 2, padding comes from the theme spacing rather than
                // fixed 16 and 8.
                val spacing = AppSpacing.LocalSpacing
                val modifier = background.padding(
                    horizontal = spacing.current.horizontalPadding,
                    vertical = spacing.current.verticalPadding
                )
                Text(text, modifier, color = textColor, style = style)
            }
        }
    }
}
