package app.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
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
import app.listing.ExteriorColor
import app.listing.FilterConfigurations
import app.listing.FuelType
import app.listing.Transmission
import app.location.City
import app.result.Result
import app.result.Success
import app.search.CarSearchUiState
import app.search4.CarSelection
import app.search4.OptionModel
import app.theme.AppTheme
import app.util2.NumberFormats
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
        OutlinedTextField(query, { query = it; onSearch(it) }, Modifier.fillMaxWidth().padding(16.dp), colors = AppTheme.colors.let { OutlinedTextFieldDefaults.colors(focusedTextColor = it.textPrimary, unfocusedTextColor = it.textPrimary, focusedBorderColor = it.primary, unfocusedBorderColor = it.border, cursorColor = it.primary, focusedLabelColor = it.textSecondary, unfocusedLabelColor = it.textSecondary) })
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
        TextButton(onClick = onDismiss, modifier = Modifier.padding(16.dp), colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.done)) }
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
 * sizes as the ceilings of their ranges, body types as choices), the search's fuel types,
 * transmissions and colours as choices (the view model's filtersState: those the listings hold, else
 * SearchFilters' own lists), or
 * the year's and kilometres' minimum and maximum (applied by "Apply filters", a minimum above the
 * maximum as both), applied with the
 * search's other filters through [applyFilters], the sort options sent as actions.SortBy through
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
        FilterSheetType.FUEL_TYPE -> uiState.filters.fuelTypes.orEmpty()
        FilterSheetType.TRANSMISSION -> uiState.filters.transmissions.orEmpty()
        FilterSheetType.COLOR -> uiState.filters.exteriorColors.orEmpty()
        else -> emptyList()
    }
    // A choice toggles its (key, slug, label) triple: the key the search's query reads (body, fuel,
    // transmission, color: SearchFilters.addFilterGroups)
    val choice: @Composable (String?, String?) -> Unit = { slug, label ->
        val picked = uiState.choices.any { it.first == sheetType.key && it.second == slug }
        SheetRow(label.orEmpty(), picked) {
            val others = uiState.choices.filterNot { it.first == sheetType.key && it.second == slug }
            applyFilters(if (picked) others else others + Triple(sheetType.key, slug.orEmpty(), label.orEmpty()), uiState.ranges, uiState.cars)
        }
    }
    // The year's and kilometres' bounds as typed (digits only), applied by "Apply filters"
    val isRange = sheetType == FilterSheetType.YEAR || sheetType == FilterSheetType.MILEAGE
    val currency = AppLocals.LocalAppConfiguration.current.getCountryConfig().currencyCode()
    val shownRange = uiState.ranges[sheetType.key] ?: ("" to "")
    var range by remember(sheetType, shownRange) { mutableStateOf(shownRange) }
    AppModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column {
            if (isRange) Row(Modifier.padding(16.dp)) {
                // In the app's colours, as the search's field (SearchSuggestionsParts.SearchTopBar)
                val colors = AppTheme.colors.let { OutlinedTextFieldDefaults.colors(focusedTextColor = it.textPrimary, unfocusedTextColor = it.textPrimary,
                    focusedLabelColor = it.textPrimary, unfocusedLabelColor = it.textPrimary, focusedBorderColor = it.primary, unfocusedBorderColor = it.border) }
                OutlinedTextField(range.first, { range = it.filter(Char::isDigit) to range.second }, Modifier.weight(1f), label = { Text(stringResource(R.string.minimum)) }, colors = colors)
                OutlinedTextField(range.second, { range = range.first to it.filter(Char::isDigit) }, Modifier.weight(1f), label = { Text(stringResource(R.string.maximum)) }, colors = colors)
            }
            options.forEach { option ->
                when (option) {
                    // A sort is sent as SortBy and closes the sheet (SelectionHandler kind 3).
                    is OptionModel -> SheetRow(option.name, uiState.sortOption == option) {
                        SelectionHandler({ action -> onQuickFilterAction(action as FilterAction) }, onDismiss, 3)(option)
                    }
                    is BodyType -> choice(option.slug, option.label)
                    is FuelType -> choice(option.slug, option.label)
                    is Transmission -> choice(option.slug, option.label)
                    is ExteriorColor -> choice(option.slug, option.label)
                    // A budget or an engine size is the ceiling of its range, as ListingRoute's
                    // maxPrice and maxCc set it; named as the first commit's chips of these values
                    // write them: a budget grouped before the currency (callbacks/ListItemContent
                    // kind 1), an engine size plain before "cc" (feature/search/ItemContentLambda kind 1).
                    else -> {
                        val ceiling = "" to option.toString()
                        val picked = uiState.ranges[sheetType.key] == ceiling
                        SheetRow(if (sheetType == FilterSheetType.PRICE) "${NumberFormats.formatNumber(option as Number)} $currency" else "$option ${stringResource(R.string.cc)}", picked) {
                            applyFilters(uiState.choices, if (picked) uiState.ranges - sheetType.key else uiState.ranges + (sheetType.key to ceiling), uiState.cars)
                        }
                    }
                }
            }
            Row {
                TextButton(onClick = { resetFilters(sheetType.key) }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.reset_all)) }
                TextButton(onClick = {
                    // A minimum above the maximum collapses the range to the minimum, as the first commit's
                    // sheet apply (app/dispatch/ActionRunner2.kt's last kind) clamps the kilometres and the year
                    val (from, to) = range
                    val bounds = if (from.isNotEmpty() && to.isNotEmpty() && (from.toFloatOrNull() ?: 0f) > (to.toFloatOrNull() ?: 0f)) from to from else range
                    if (isRange && bounds != shownRange) {
                        applyFilters(uiState.choices, if (bounds == "" to "") uiState.ranges - sheetType.key else uiState.ranges + (sheetType.key to bounds), uiState.cars)
                    }
                    onDismiss()
                }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.apply_filters)) }
            }
        }
    }
}
