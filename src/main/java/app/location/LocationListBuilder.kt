/*
 * Builds the lazy-list content of the location loading skeleton: the popular section, the all
 * section and then twelve placeholder footer rows, fourteen items in all, every one sharing the
 * same horizontal inset.
 */
package app.location

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp

/**
 * Implementing the function type lets an instance be handed straight to LazyColumn's content
 * parameter and remembered as one object across recompositions.
 */
class LocationListBuilder(
    private val padding: PaddingValues,
    private val top: Dp,
    private val bottom: Dp
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            LocationPopularSection(
                background = padding,
                topPadding = top,
                bottomPadding = bottom
            )
        }
        scope.item {
            LocationAllSection(
                background = padding,
                bottomPadding = top
            )
        }
        scope.items(12) {
            LocationFooter(
                paddingValues = padding
            )
        }
    }
}
