package app.carsearch

import androidx.compose.foundation.lazy.LazyListState
import app.listing.FilterConfigurations
import app.search.ListingUiState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls [state] to the option matching the preselected price (mode 0) or power (other modes) value.
 */
class FilterIndexLookup(
    private val viewModel: ListingUiState,
    private val options: FilterConfigurations,
    private val state: LazyListState,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val max = viewModel.selectedRanges["price"]?.second
                val min = viewModel.selectedRanges["price"]?.first
                // The price list is scrolled only when a maximum is set and no minimum is set. A
                // missing minimum and an empty minimum are both treated as unset.
                if (max != null && (min == null || min.isEmpty())) {
                    val index = options.budgets.indexOfFirst { it.toString() == max }
                    // When no option matches, indexOfFirst returns -1 and no scroll happens. Each
                    // item is matched on its toString() form.
                    if (index >= 0) {
                        state.scrollToItem(index, 0)
                    }
                }
            }
            else -> {
                // Only the second element of the "power" range is used. The match is made against
                // ccRanges, not against budgets.
                val power = viewModel.selectedRanges["power"]?.second
                if (power != null) {
                    val index = options.ccRanges.indexOfFirst { it.toString() == power }
                    if (index >= 0) {
                        state.scrollToItem(index, 0)
                    }
                }
            }
        }
    }
}
