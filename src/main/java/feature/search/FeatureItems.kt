package feature.search

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.components2.SellerComponents
import feedback2.AppLocals.LocalLanguage

// The features sheet's grid items (ItemContentLambda kind 0): a section's title across the grid
// and a feature chip that toggles it.

/** A section's title above its features. */
@Composable
fun FeatureSectionTitle(section: FeatureSection, modifier: Modifier = Modifier) {
    Text(
        text = section.title,
        modifier = modifier,
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.semiBold.body,
    )
}

/** A feature's icon and label, marked while selected; a click hands the tile to [onClick]. */
@Composable
fun FeatureTileItem(tile: FeatureTile, onClick: (FeatureTile) -> Unit, modifier: Modifier = Modifier) {
    val feature = tile.feature
    SellerComponents.FilterChip(
        text = feature.data.getLocalizedLabel(LocalLanguage.current),
        iconRes = feature.iconRes,
        onClick = { onClick(tile) },
        modifier = modifier,
        selected = feature.isSelected,
    )
}
