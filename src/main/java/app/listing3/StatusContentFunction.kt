package app.listing3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chart.shimmer
import app.theme.AppTheme
import com.brarotia.brarotia_egypt.R

/**
 * One composable lambda that dispatches on kind to several small composable bodies, all of which
 * read the same status string. kind 0 draws a listing card skeleton, 1, 4 and 5 draw status as
 * button text, 2 draws a formatted version caption, 3 shows a tooltip, and any other kind draws
 * status in bold body text.
 */
class StatusContentFunction(val status: String?, val kind: Int) {
    /**
     * scope is the receiver scope of the slot the lambda fills (a column, row, lazy item or
     * tooltip scope); kind 3 casts it to TooltipScope, so passing the wrong kind for a scope throws
     * ClassCastException.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val colors = AppTheme.colors
                val spacing = AppTheme.spacing
                val shapes = AppTheme.shapes
                val modifier = Modifier
                Column(modifier) {
                    // Image placeholder
                    Box(modifier.fillMaxWidth(1.0f).height(170.dp).clip(shapes.image).shimmer(colors.divider, colors.surface))
                    // The top (8) and bottom (6) padding is applied on top of the 10 horizontal
                    // padding.
                    Column(modifier.fillMaxWidth(1.0f).padding(horizontal = 10.dp).padding(top = 8.dp, bottom = 6.dp)) {
                        Spacer(modifier.height(spacing.small))

                        // Title and price placeholders
                        Row(modifier) {
                            Column(modifier.weight(1.0f)) {
                                // The title line is 16 high and fills 40% of the weighted title
                                // column. The price line below is 20 high and fills 35%.
                                Box(modifier.height(16.dp).fillMaxWidth(0.4f).shimmer(colors.divider, colors.surface))
                                Spacer(modifier.height(spacing.medium))
                                Box(modifier.height(20.dp).fillMaxWidth(0.35f).shimmer(colors.divider, colors.surface))
                            }
                            Spacer(modifier.width(spacing.large))
                            Box(modifier.size(48.dp, 20.dp).shimmer(colors.divider, colors.surface))
                        }
                        Spacer(modifier.height(spacing.large))

                        // Location placeholder: an icon square and a text line
                        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                            Box(modifier.size(14.dp).shimmer(colors.divider, colors.surface))
                            Spacer(modifier.width(spacing.extraSmall))
                            Box(modifier.height(12.dp).fillMaxWidth(0.2f).shimmer(colors.divider, colors.surface))
                        }
                        Spacer(modifier.height(spacing.large))

                        // Spec placeholders
                        Row(modifier, horizontalArrangement = Arrangement.spacedBy(spacing.medium)) {
                            // Four equal spec boxes: each has weight 1, so each takes a quarter of
                            // the row width minus the medium gaps set by spacedBy.
                            for (i in 0 until 4) {
                                Box(modifier.weight(1.0f).height(20.dp).shimmer(colors.divider, colors.surface))
                            }
                        }

                        // Statistics section, shown for active, removed or unknown status
                        if (status == null || status == "active" || status == "removed") {
                            Row(
                                modifier.padding(top = spacing.large).fillMaxWidth(1.0f),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // Three stat items. Each one is a row holding a clipped 24 square
                                // and a column with two short lines (32 x 12 and 28 x 14).
                                for (i in 0 until 3) {
                                    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                                        Box(modifier.size(24.dp).clip(shapes.small).shimmer(colors.divider, colors.surface))
                                        Spacer(modifier.width(spacing.medium))
                                        Column(modifier) {
                                            Box(modifier.size(32.dp, 12.dp).shimmer(colors.divider, colors.surface))
                                            Spacer(modifier.height(spacing.small))
                                            Box(modifier.size(28.dp, 14.dp).shimmer(colors.divider, colors.surface))
                                        }
                                    }
                                }
                            }
                        }

                        // Actions section, depending on the listing status
                        if (status == null || status == "active") {
                            Row(
                                modifier.padding(top = spacing.extraLarge).fillMaxWidth(1.0f),
                                horizontalArrangement = Arrangement.spacedBy(spacing.medium)
                            ) {
                                // Two action placeholders, both 46 high, with weights 2 and 3. They
                                // split the row width 40% / 60% after the medium spacing.
                                Box(modifier.weight(2.0f).height(46.dp).clip(shapes.large).shimmer(colors.divider, colors.surface))
                                Box(modifier.weight(3.0f).height(46.dp).clip(shapes.large).shimmer(colors.divider, colors.surface))
                            }
                            // The bottom spacer is added outside the actions row.
                            Spacer(modifier.height(spacing.small))
                        } else if (status == "draft" || status == "removed" || status == "pending") {
                            // pending shows no notice card and only gets the small bottom space.
                            // draft and removed draw the notice skeleton.
                            if (status != "pending") {
                                Column(modifier.padding(top = spacing.extraLarge).fillMaxWidth(1.0f)) {
                                    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                                        // Here the clip is applied before the shimmer, the same
                                        // order used for the other boxes.
                                        Box(modifier.size(14.dp).clip(CircleShape).shimmer(colors.divider, colors.surface))
                                        Spacer(modifier.width(spacing.small))
                                        Box(modifier.height(14.dp).fillMaxWidth(0.4f).clip(shapes.small).shimmer(colors.divider, colors.surface))
                                    }
                                    // A full-width 46-high box padded by small spacing, drawn under
                                    // the headline row inside the notice column.
                                    Box(
                                        modifier.padding(top = spacing.small).fillMaxWidth(1.0f).height(46.dp)
                                            .clip(shapes.large).shimmer(colors.divider, colors.surface)
                                    )
                                }
                            }
                            Spacer(modifier.height(spacing.small))
                        }
                        // Any other status, for example an unknown non-null value, draws no
                        // actions section.
                    }
                }
            }

            // Kinds 1 and 4 draw status in the button style on the primary colour.
            1, 4 -> Text(status!!, color = AppTheme.colors.onPrimary, style = AppTheme.typography.styles.button)

            2 -> {
                // The version text comes from R.string.app_version formatted with status as its
                // one argument, below an extraLarge top padding.
                Text(
                    stringResource(R.string.app_version, status.toString()),
                    Modifier.padding(top = AppTheme.spacing.extraLarge),
                    color = AppTheme.colors.secondaryText,
                    style = AppTheme.typography.styles.caption
                )
            }

            3 -> {
                // Shows a rounded tooltip 270 wide with corner radius 4, its text in secondaryText
                // on primary, with a shadow of 4. Its content (a lambda group that the tree lacks,
                // tooltip.StatusTooltipLambdaFunction kind 8, keyed on status) draws the status.
                with(scope as TooltipScope) {
                    PlainTooltip(
                        caretShape = TooltipDefaults.caretShape(TooltipDefaults.caretSize),
                        maxWidth = 270.dp,
                        shape = RoundedCornerShape(4.dp),
                        contentColor = AppTheme.colors.secondaryText,
                        containerColor = AppTheme.colors.primary,
                        tonalElevation = 0.dp,
                        shadowElevation = 4.dp
                    ) {
                        Text(status!!)
                    }
                }
            }

            // Same as kind 1 but the text uses the primary color instead of onPrimary, which suits
            // a button whose background is not the primary color.
            5 -> Text(status!!, color = AppTheme.colors.primary, style = AppTheme.typography.styles.button)

            // The body style with only the font weight replaced by bold; the color is taken from
            // the style or the surrounding content.
            else -> Text(status!!, style = AppTheme.typography.styles.body.copy(fontWeight = FontWeight.Bold))
        }
    }
}
