/*
 * Factories that turn lists of specs, features, badge infos and badges into composable lambdas.
 * The index-taking ones render the entry at a given position. The FlowRowScope ones emit one
 * InfoTooltip per entry, each showing the same disclaimer string resolved from resources.
 */
package ad.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.listing4.Badge
import badge.BadgeInfo
import com.brarotia.brarotia_egypt.R
import components.InfoTooltip
import icons.drawableResOf
import model.FeatureEntry
import model.SpecEntry
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.LocalDimensions

/**
 * The index must lie within specs, because the list read throws otherwise; feature entries below
 * render through the same SpecItem call.
 */
fun specItemContent(specs: List<SpecEntry>): @Composable (Int) -> Unit = { index ->
    val spec = specs[index]
    SpecItem(spec.label, spec.value, null)
}

fun featureItemContent(features: List<FeatureEntry>): @Composable (Int) -> Unit = { index ->
    val feature = features[index]
    SpecItem(feature.label, feature.value, null)
}

fun tooltipLabelsContent(labels: List<String>): @Composable FlowRowScope.() -> Unit = {
    for (label in labels) {
        // The tooltip text is identical for every label; only the wrapped label text differs.
        InfoTooltip(stringResource(R.string.badge_disclaimer_tooltip), null, false) {
            Text(text = label)
        }
    }
}

fun badgeInfoItemContent(badges: List<BadgeInfo>): @Composable (Int) -> Unit = { index ->
    val badge = badges[index]
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The drawable comes from badge.icon through drawableResOf, and the title is reused as the
        // content description.
        Icon(
            painter = painterResource(drawableResOf(badge.icon)),
            contentDescription = badge.title,
            modifier = com.bumptech.glide.b_2.g(currentComposer, Modifier.size(24.dp)),
        )
        // The gap, text colour and style come from theme composition locals, so they follow the
        // surrounding theme.
        Spacer(Modifier.width(LocalDimensions.current.spacingSmall))
        Text(
            text = badge.title,
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.body.medium,
        )
    }
}

/**
 * Same pattern as tooltipLabelsContent, except that each entry is drawn as a BadgeChip.
 */
fun badgeTooltipsContent(badges: List<Badge>): @Composable FlowRowScope.() -> Unit = {
    for (badge in badges) {
        InfoTooltip(stringResource(R.string.badge_disclaimer_tooltip), null, false) {
            BadgeChip(badge)
        }
    }
}
