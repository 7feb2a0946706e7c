package app.dispatch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.brand.BrandDetails
import app.carsearch.SearchSuggestionsScreen
import app.result.Result
import app.result.Success
import app.search.CarSearchViewModel
import app.search4.CarSelection
import feedback2.AppLocals
import model.ModelWithMake

private fun <T> Result<*>.mapList(transform: (Any?) -> T): Result<List<T>> =
    (this as? Success<*>)?.let { Success((it.data as? List<*>).orEmpty().map(transform)) } ?: app.result.Loading

// A stored search's name in the reader's language, by Make.labelFor's rule
private fun localized(label: String?, labelL1: String?, language: String) = if (language == "l1" && !labelL1.isNullOrEmpty()) labelL1 else label

/**
 * The content of [SearchRoute] (SearchScreenContent's kind 1, which stays out: see
 * build/left-out.txt): the search suggestions screen over [CarSearchViewModel]. As there, the view
 * model is shared with the screen below when it has one (the listings whose search bar opened the
 * search), else the search entry's own; a pick is applied to it and the listings are shown.
 */
@Composable
fun SearchDestination(navController: NavController, entry: NavBackStackEntry) {
    val listingEntry = remember(entry) { runCatching { navController.getBackStackEntry<ListingRoute>() }.getOrNull() }
    val viewModel: CarSearchViewModel = hiltViewModel(listingEntry ?: entry)
    val recent by viewModel.recentSearches.collectAsState()
    val makes by viewModel.makeResults.collectAsState()
    val models by viewModel.modelResults.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    // Names in the reader's language, as the car search's title reads them (CarSearchComponents.describeSelection)
    val language = AppLocals.LocalLanguage.current
    val showListings: () -> Unit = {
        if (listingEntry != null) navController.popBackStack() else navController.navigate(ListingRoute(condition = viewModel.condition))
    }
    val search: (String) -> Unit = { viewModel.searchText = it; viewModel.makeQuery = it }
    val makeList = (makes as? Success)?.data.orEmpty()
    val modelList = (models as? Success)?.data.orEmpty()
    val pick: (CarSelection?) -> Unit = { car ->
        if (car != null) viewModel.applySelection(viewModel.condition, viewModel.selectedChoices.toList(), emptyMap(), listOf(car))
        // Opened from the home (no listings below), the listings it opens have their own view model,
        // which reads the pick from their route (a model with its make)
        if (listingEntry == null && car != null) {
            navController.navigate(ListingRoute(make = car.make.takeIf { car.model == null }, model = car.model?.let { ModelWithMake(it, car.make) }, condition = viewModel.condition))
        } else showListings()
    }
    SearchSuggestionsScreen(
        recentSearch = recent.map { it.cars.joinToString { car -> listOfNotNull(car.make.let { m -> localized(m.label, m.labelL1, language) }, car.model?.let { m -> localized(m.label, m.labelL1, language) }).joinToString(" ") } },
        brands = makes.mapList { (it as domain.make.Make).labelFor(language) },
        brandDetails = makes.mapList { BrandDetails((it as domain.make.Make).slug, it.labelFor(language)) },
        models = models.mapList { (it as model.Model).labelFor(language) },
        selectedCondition = viewModel.condition,
        onCarConditionChange = viewModel::setCondition,
        searchQuery = viewModel.searchText,
        currencyUnit = viewModel.appConfigurationProvider.getCountryConfig().currencyCode(),
        suggestions = uiState.suggestions.mapList { (it as app.search4.SearchSuggestion).text.orEmpty() },
        cachedSuggestions = uiState.suggestions.mapList { (it as app.search4.SearchSuggestion).text.orEmpty() },
        fetchSuggestions = search,
        onClear = { search("") },
        onNavigateToListingsScreen = showListings,
        onBackClick = { navController.navigateUp() },
        onModelSelected = { label ->
            val model = modelList.firstOrNull { it.labelFor(language) == label }
            pick(model?.let { m -> makeList.firstOrNull { it.id == m.makeId }?.let { CarSelection(it, m, null) } })
        },
        onBrandSelected = { label -> pick(makeList.firstOrNull { it.labelFor(language) == label }?.let { CarSelection(it, null, null) }) },
        onRecentSearchClick = search,
        // The tree's recent-search store (dao.PlacementBlock) offers no removal
        onRemoveRecentSearchClick = {},
    )
}
