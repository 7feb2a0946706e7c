/*
 * Builds the car filter list by adding one lazy item per filter section, in a fixed order, to
 * whatever LazyListScope it is invoked with; as a (LazyListScope) -> Unit it can be handed
 * directly to a lazy list as its content. The sections share state holders: priceState,
 * powerState, powerValueState and the triple list transmissionOptions each reach several sections,
 * so a change made in one section can recompose others. Two rows are added only when their data in
 * viewModel.filters is present, and the ccRanges row also needs showExtras.
 */
package app.carsearch

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.filters.SmartFilterBar
import app.listing.FilterConfigurations
import app.search.ListingUiState
import app.ui.listing.ListingFooterItem
import app.ui.listing.ListingHeaderItem

/**
 * Content of the car filter LazyColumn: one item per filter section.
 */
class CarFilterListContent(
    private val viewModel: ListingUiState,
    private val showExtras: Boolean,
    private val onSelect: (String, String) -> Unit,
    private val fuelState: MutableState<Int>,
    private val fuelOptions: SnapshotStateList<String>,
    private val priceState: MutableState<Int>,
    private val powerState: SnapshotStateMap<String, String>,
    private val powerValueState: MutableState<String>,
    private val transmissionOptions: SnapshotStateList<Triple<String, String, String>>,
    private val currency: String,
    private val priceOptions: LazyListState,
    private val filterStore: FilterConfigurations,
    private val navigator: AnalyticsLogger,
    private val searchState: ListingActions,
    private val listState: MutableIntState,
    private val resultsState: LazyListState,
) : (LazyListScope) -> Unit {

    /**
     * Items carry no keys, so Compose identifies them by position; when the budgets row is added
     * or dropped, every item after it moves by one index, which matters to anything that scrolls
     * this list by index.
     */
    override fun invoke(scope: LazyListScope) {

        scope.item {
            ListingHeaderItem(onSelect, fuelState)
        }

        scope.item {
            PriceSelector(fuelOptions, onSelect, priceState)
        }

        scope.item {
            CcSelectorSlider(powerState, onSelect, powerValueState)
        }

        scope.item {
            PowerSelector(powerState, onSelect, powerValueState)
        }

        scope.item {
            TransmissionSelector(transmissionOptions, onSelect, priceState)
        }

        scope.item {
            BrandPickerButton(
                powerState,
                currency,
                onSelect,
                priceOptions,
                filterStore,
                transmissionOptions,
                powerValueState,
                navigator,
                searchState,
                listState,
            )
        }

        val budgets = viewModel.filters.budgets
        // A null or empty budget list adds no item at all rather than an empty row.
        if (!budgets.isNullOrEmpty()) {
            scope.item {
                CcBudgetRow(budgets, transmissionOptions, onSelect)
            }
        }

        scope.item {
            SmartFilterBar(filterStore, transmissionOptions, onSelect)
        }

        scope.item {
            SearchSettingsCard(resultsState, filterStore, onSelect, powerState)
        }

        val ccRanges = viewModel.filters.ccRanges
        // Example: showExtras false with three ccRanges skips the row, and showExtras true with an
        // empty list skips it too.
        if (showExtras && !ccRanges.isNullOrEmpty()) {
            scope.item {
                CcBudgetRow(ccRanges, transmissionOptions, onSelect)
            }
        }

        scope.item {
            FuelFilterSection(viewModel, transmissionOptions, onSelect)
        }

        scope.item {
            TransmissionFilterSection(viewModel, onSelect, transmissionOptions)
        }

        scope.item {
            PriceRangeSection(viewModel, transmissionOptions, onSelect, priceState)
        }

        scope.item {
            ListingFooterItem(transmissionOptions, onSelect)
        }
    }
}
