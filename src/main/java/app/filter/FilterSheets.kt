package app.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.listing.FilterConfigurations
import app.location.City
import app.result.Result
import app.result.Success
import app.search.CarSearchUiState
import app.search4.CarSelection
import com.brarotia.brarotia_egypt.R
import domain.make.Make
import model.Model

private fun itemsOf(result: Result<*>): List<Any?> = ((result as? Success<*>)?.data as? List<*>).orEmpty()

/** One clickable row of a sheet, marked when [selected]. */
@Composable
private fun SheetRow(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        if (selected) "✓ $text" else text,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)
    )
}

/**
 * The make and model picker: a search field ([onSearch]), the matching makes, then the models of the
 * query; a pick toggles the make or model ([onBrandToggle], [onModelToggle]).
 */
@Composable
fun CarSelectionBottomSheet(
    searchResults: Result<*>,
    selectedBrands: Result<*>,
    onSearch: (String) -> Unit,
    brandCounts: Result<*>,
    onAction: (String) -> Unit,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    models: Result<*>,
    modelCounts: Result<*>,
    brands: Result<*>,
    variants: Result<*>,
    onVariantToggle: () -> Unit,
    onBrandToggle: (Make) -> Unit,
    onModelToggle: (Model) -> Unit,
    selectedCars: List<CarSelection>,
) {
    var query by remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        OutlinedTextField(query, { query = it; onSearch(it) }, Modifier.fillMaxWidth().padding(16.dp))
        LazyColumn {
            items(itemsOf(brands).filterIsInstance<Make>()) { make ->
                SheetRow(make.label, selectedCars.any { it.make.id == make.id }) { onBrandToggle(make) }
            }
            items(itemsOf(models).filterIsInstance<Model>()) { model ->
                SheetRow(model.label, selectedCars.any { it.model?.id == model.id }) { onModelToggle(model) }
            }
        }
        TextButton(onClick = onDismiss, modifier = Modifier.padding(16.dp)) { Text(stringResource(R.string.done)) }
    }
}

/**
 * The city picker: the popular cities, then all of them; a pick sends the quick-filter action
 * "city=<id>".
 */
@Composable
fun CityFilterBottomSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    popularCities: Result<List<City>>,
    allCities: Result<List<City>>,
    selectedCities: List<City>,
    onAction: (String) -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        LazyColumn {
            items(itemsOf(popularCities).filterIsInstance<City>()) { city ->
                SheetRow(city.name, city in selectedCities) { onAction("city=${city.id}") }
            }
            item { Text(stringResource(R.string.all_cities), Modifier.padding(16.dp)) }
            items(itemsOf(allCities).filterIsInstance<City>()) { city ->
                SheetRow(city.name, city in selectedCities) { onAction("city=${city.id}") }
            }
        }
    }
}

/**
 * The sheet of one filter ([sheetType]): the configured values of that filter (budgets, cc ranges,
 * body types) as quick-filter actions "key=value", a reset of the filter and a close.
 */
@Composable
fun FilterBottomSheet(
    sheetState: SheetState,
    uiState: CarSearchUiState,
    sheetType: FilterSheetType,
    filterConfigurations: FilterConfigurations,
    onQuickFilterAction: (String) -> Unit,
    onDismiss: () -> Unit,
    resetFilters: (String) -> Unit,
    applyFilters: (maxYear: Int, minYear: Int, mileage: Int) -> Unit,
    fetchAdsCount: (String, String, String, String) -> Unit,
) {
    val options = when (sheetType) {
        FilterSheetType.PRICE -> filterConfigurations.budgets
        FilterSheetType.MILEAGE -> filterConfigurations.ccRanges
        FilterSheetType.BODY_TYPE -> filterConfigurations.bodyTypes
        else -> emptyList()
    }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column {
            options.forEach { option ->
                val value = option.toString()
                SheetRow(value, uiState.choices.any { it.first == sheetType.key && it.second == value }) {
                    onQuickFilterAction("${sheetType.key}=$value")
                }
            }
            Row {
                TextButton(onClick = { resetFilters(sheetType.key) }) { Text(stringResource(R.string.reset_all)) }
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.apply_filters)) }
            }
        }
    }
}
