/*
 * Renders the fuel and transmission filter groups, each as a full-width column with a themed title
 * and a chip row built from the options in viewModel.filters. Selection lives in the shared list
 * of triples, where the first element names the filter and the second holds its value. Each
 * section reads its own values from that list, and clicks go through onFilterOptionClick with the
 * section's key.
 */
package app.carsearch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.filters.ChipSelector
import app.search.ListingUiState
import app.theme.AppPalette
import app.theme.AppTypography
import app.theme.AppUiConfig
import com.brarotia.brarotia_egypt.R

@Composable
fun FuelFilterSection(
    viewModel: ListingUiState,
    selected: SnapshotStateList<Triple<String, String, String>>,
    onSelect: (String, String) -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = AppUiConfig.current.spacing, bottom = AppUiConfig.current.spacing)) {
        Text(
            stringResource(R.string.fuel_type),
            color = AppPalette.current.textPrimary,
            style = AppTypography.current.title.medium,
        )
        val options = viewModel.filters.fuel
        // Values of the currently selected "fuel" filters
        val selectedFuel = selected.filter { it.first == "fuel" }.map { it.second }
        // Kept with remember keyed on onSelect, so recompositions reuse the same click lambda
        // until onSelect changes.
        val onFuelClick = remember(onSelect) {
            { option: String -> onFilterOptionClick(selected, onSelect, "fuel", option) }
        }
        // Example: with (fuel, Diesel), (transmission, Manual) and (fuel, Petrol) in selected, the
        // row receives Diesel and Petrol, in list order.
        SelectableChipRow(
            selectedFuel,
            options,
            onFuelClick,
        )
    }
}

@Composable
fun TransmissionFilterSection(
    viewModel: ListingUiState,
    onSelect: (String, String) -> Unit,
    selected: SnapshotStateList<Triple<String, String, String>>,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = AppUiConfig.current.spacing, bottom = AppUiConfig.current.spacing)) {
        Text(
            stringResource(R.string.transmission),
            color = AppPalette.current.textPrimary,
            style = AppTypography.current.title.medium,
        )
        val options = viewModel.filters.transmission
        val onTransmissionClick = remember(onSelect) {
            { option: String -> onFilterOptionClick(selected, onSelect, "transmission", option) }
        }
        // Values of the currently selected "transmission" filters
        val selectedTransmission = selected.groupBy { it.first }["transmission"]?.map { it.second } ?: emptyList()
        // If no triple has transmission as its first element, the lookup yields null and an empty
        // selection is passed.
        ChipSelector(options, onTransmissionClick, selectedTransmission)
    }
}
