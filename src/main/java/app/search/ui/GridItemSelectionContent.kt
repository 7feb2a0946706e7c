/*
 * Draws one grid cell for an index, choosing the widget by kind: 0 shows a body type as a filter
 * chip, and any other value shows a transmission as a label button. Each click passes the item
 * itself, not its slug, to onSelect.
 */
package app.search.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components2.ScreenComponents
import app.ui.components2.SellerComponents
import app.listing.BodyType
import app.listing.Transmission
import preferences.PreferenceKeys

class GridItemSelectionContent(
    private val items: List<Any>,
    private val selectedItems: List<Any?>,
    private val onSelect: (Any) -> Unit,
    private val kind: Int,
)
    : @Composable LazyGridItemScope.(
    Int) -> Unit
{
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        when (kind) {
            0 -> {
                val item = items[index] as BodyType
                val label = item.label
                val slug = item.slug
                // For body types, selectedItems holds BodyType objects and matching is by slug, so
                // another instance with the same slug still counts as selected.
                val isSelected = selectedItems.any { itemSlug ->
                    (itemSlug as BodyType).slug == slug
                }
                val labelKey = PreferenceKeys.labelResId(slug ?: "")

                SellerComponents.FilterChip(
                    label,
                    labelKey,
                    onClick = { onSelect(item) },
                    selected = isSelected,
                )
            }
            else -> {
                val item = items[index] as Transmission
                val label = item.label
                // For transmissions, selectedItems must hold slugs rather than Transmission
                // objects, because membership is tested against item.slug.
                val isSelected = item.slug in selectedItems

                ScreenComponents.labelButton(
                    label,
                    { onSelect(item) },
                    Modifier,
                    selected = isSelected,
                )
            }
        }
    }
}
