package app.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import actions.CarSelected
import actions.CitiesSelected
import actions.FilterAction
import app.carsearch.SelectionHandler
import app.listing.BodyType
import app.listing.FilterConfigurations
import app.location.City
import app.result.Result
import app.result.Success
import app.search.CarSearchUiState
import app.search4.CarSelection
import app.search4.OptionModel
import app.ui.components2.AppModalBottomSheet
import com.brarotia.brarotia_egypt.R
import domain.make.Make
import feedback2.AppLocals
import location.Location2
import model.Model
import model.ModelWithMake

private fun itemsOf(result: Result<*>): List<Any?> = ((result as? Success<*>)?.data as? List<*>).orEmpty()

/**
 * One clickable row of a sheet, marked when [selected]. The sheets are the app's (AppModalBottomSheet:
 * its colours, not MaterialTheme's one filler colour).
 */
@Composable
private fun SheetRow(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        if (selected) "✓ $text" else text,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)
    )
}

/**
 * The make and model picker: a search field ([onSearch]), the matching makes, then the models (with
 * their makes, [searchResults]) of the query; a pick selects the make or model ([onBrandToggle],
 * [onModelToggle]) and sends it to the search as [CarSelected] through [onAction].
 */
@Composable
fun CarSelectionBottomSheet(
    searchResults: Result<*>,
    selectedBrands: Result<*>,
    onSearch: (String) -> Unit,
    brandCounts: Result<*>,
    onAction: (FilterAction) -> Unit,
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
    // The sheet opens with an empty field, so its lists are searched for that again, not for the
    // text typed before it was last closed (the view model keeps that)
    LaunchedEffect(Unit) { onSearch("") }
    // Brands and models are named in the reader's language, as the search's title names them
    val language = AppLocals.LocalLanguage.current
    AppModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        OutlinedTextField(query, { query = it; onSearch(it) }, Modifier.fillMaxWidth().padding(16.dp))
        LazyColumn {
            items(itemsOf(brands).filterIsInstance<Make>()) { make ->
                SheetRow(make.labelFor(language), selectedCars.any { it.make.id == make.id }) {
                    onBrandToggle(make)
                    onAction(CarSelected(CarSelection(make, null, null)))
                }
            }
            items(itemsOf(searchResults).filterIsInstance<ModelWithMake>()) { item ->
                SheetRow(item.model.labelFor(language), selectedCars.any { it.model?.id == item.model.id }) {
                    onModelToggle(item.model)
                    onAction(CarSelected(CarSelection(item.make, item.model, null)))
                }
            }
        }
        TextButton(onClick = onDismiss, modifier = Modifier.padding(16.dp)) { Text(stringResource(R.string.done)) }
    }
}

/**
 * The city picker: the popular cities, then all of them; a pick adds the city to [selectedCities]
 * (or takes a selected one out) and sends the new list as [CitiesSelected] (the search's
 * locations).
 */
@Composable
fun CityFilterBottomSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    popularCities: Result<List<City>>,
    allCities: Result<List<City>>,
    selectedCities: List<City>,
    onAction: (FilterAction) -> Unit,
) {
    val pick: (City) -> Unit = { city ->
        val cities = if (city in selectedCities) selectedCities - city else selectedCities + city
        onAction(CitiesSelected(cities.map { Location2(it.id, it.name, breadcrumbs = null, rank = null) }))
    }
    AppModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        LazyColumn {
            items(itemsOf(popularCities).filterIsInstance<City>()) { city ->
                SheetRow(city.name, city in selectedCities) { pick(city) }
            }
            item { Text(stringResource(R.string.all_cities), Modifier.padding(16.dp)) }
            items(itemsOf(allCities).filterIsInstance<City>()) { city ->
                SheetRow(city.name, city in selectedCities) { pick(city) }
            }
        }
    }
}

/**
 * The sheet of one filter ([sheetType]): the configured values of that filter (budgets and engine
 * sizes as the ceilings of their ranges, body types as choices) applied with the search's other
 * filters through [applyFilters], the sort options sent as actions.SortBy through
 * [onQuickFilterAction], a reset of the filter and a close.
 */
@Composable
fun FilterBottomSheet(
    sheetState: SheetState,
    uiState: CarSearchUiState,
    sheetType: FilterSheetType,
    filterConfigurations: FilterConfigurations,
    onQuickFilterAction: (FilterAction) -> Unit,
    onDismiss: () -> Unit,
    resetFilters: (String) -> Unit,
    applyFilters: (List<Triple<String, String, String>>, Map<String, Pair<String, String>>, List<CarSelection>) -> Unit,
    fetchAdsCount: (String, String, String, String) -> Unit,
) {
    val options = when (sheetType) {
        FilterSheetType.PRICE -> filterConfigurations.budgets
        FilterSheetType.POWER -> filterConfigurations.ccRanges
        FilterSheetType.BODY_TYPE -> filterConfigurations.bodyTypes
        FilterSheetType.SORT -> OptionModel.entries
        else -> emptyList()
    }
    AppModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column {
            options.forEach { option ->
                when (option) {
                    // A sort is sent as SortBy and closes the sheet (SelectionHandler kind 3).
                    is OptionModel -> SheetRow(option.name, uiState.sortOption == option) {
                        SelectionHandler({ action -> onQuickFilterAction(action as FilterAction) }, onDismiss, 3)(option)
                    }
                    // A body type toggles its ("body", slug, label) choice.
                    is BodyType -> {
                        val picked = uiState.choices.any { it.first == "body" && it.second == option.slug }
                        SheetRow(option.label.orEmpty(), picked) {
                            val others = uiState.choices.filterNot { it.first == "body" && it.second == option.slug }
                            applyFilters(if (picked) others else others + Triple("body", option.slug.orEmpty(), option.label.orEmpty()), uiState.ranges, uiState.cars)
                        }
                    }
                    // A budget or an engine size is the ceiling of its range, as ListingRoute's
                    // maxPrice and maxCc set it.
                    else -> {
                        val ceiling = "" to option.toString()
                        val picked = uiState.ranges[sheetType.key] == ceiling
                        SheetRow(option.toString(), picked) {
                            applyFilters(uiState.choices, if (picked) uiState.ranges - sheetType.key else uiState.ranges + (sheetType.key to ceiling), uiState.cars)
                        }
                    }
                }
            }
            Row {
                TextButton(onClick = { resetFilters(sheetType.key) }) { Text(stringResource(R.string.reset_all)) }
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.apply_filters)) }
            }
        }
    }
}
