package app.dispatch

import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.brand.BrandDetails
import app.core.MainViewModel
import app.storage.AnalyticsEvents
import app.carsearch.FilterSelectionCallback
import app.carsearch.SearchSuggestionsScreen
import app.result.Result
import app.result.Success
import app.search.CarSearchViewModel
import app.search4.CarSelection
import app.search4.RecentSearch
import feedback2.AppLocals
import model.ModelWithMake

private fun <T> Result<*>.mapList(transform: (Any?) -> T): Result<List<T>> =
    (this as? Success<*>)?.let { Success((it.data as? List<*>).orEmpty().map(transform)) } ?: app.result.Loading

// A stored search's or a suggestion's name in the reader's language, by Make.labelFor's rule
private fun localized(label: String?, labelL1: String?, language: String) = if (language == "l1" && !labelL1.isNullOrEmpty()) labelL1 else label

/**
 * The content of [SearchRoute] (SearchScreenContent's kind 1, which stays out: see
 * build/left-out.txt): the search suggestions screen over [CarSearchViewModel]. As there, the view
 * model is shared with the screen below when it has one (the listings whose search bar opened the
 * search), else the search entry's own; a pick is applied to it and the listings are shown.
 */
@Composable
fun SearchDestination(navController: NavController, entry: NavBackStackEntry, mainViewModel: MainViewModel) {
    val listingEntry = remember(entry) { runCatching { navController.getBackStackEntry<ListingRoute>() }.getOrNull() }
    val viewModel: CarSearchViewModel = hiltViewModel(listingEntry ?: entry)
    val recent by viewModel.recentSearches.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    // The ranked makes and top models that the view model holds (its uiState), not the car sheet's
    // make/model search (makeQuery), whose text is the listings' own
    val makes = uiState.makes
    val models = uiState.models
    // Names in the reader's language, as the car search's title reads them (CarSearchComponents.describeSelection)
    val language = AppLocals.LocalLanguage.current
    val showListings: () -> Unit = {
        if (listingEntry != null) navController.popBackStack() else navController.navigate(ListingRoute(condition = viewModel.condition))
    }
    val search: (String) -> Unit = { viewModel.searchText = it }
    // A recent search's or a most searched car's tap is logged as search_done (NavLambdaH over TypeChecks.logSearchDone), its
    // page the main view model's tab (set to "home" by the home's search bar: the hero section, else the header)
    val analytics = AppLocals.LocalAnalyticsLogger.current
    val session = AppLocals.LocalSession.current
    val searchDone: (String, String?, String?, String?) -> Unit = { from, value, brand, model ->
        val page = mainViewModel.currentTab.value
        analytics.logEvent(AnalyticsEvents.baseBundle(session).apply { putString("website_section", "buy"); putString("page_type", page); putString("page_section", if (page == "home") "hero_section" else "header")
            putString("interacted_from", from); value?.let { putString("value", it) }; brand?.let { putString("brand", it) }; model?.let { putString("model", it) } }, "search_done")
    }
    // The search's opening is logged as search_start on the same page (ActionCoroutine case 0, the screen's launch effect).
    LaunchedEffect(Unit, ActionCoroutine({ mainViewModel.currentTab.value }, analytics, session, null, 0) as suspend CoroutineScope.() -> Unit)
    val makeList = ((makes as? Success)?.data as? List<*>).orEmpty().filterIsInstance<domain.make.Make>()
    val modelList = ((models as? Success)?.data as? List<*>).orEmpty().filterIsInstance<ModelWithMake>()
    val pick: (CarSelection?) -> Unit = { car ->
        if (car != null) viewModel.applySelection(viewModel.condition, viewModel.selectedChoices.toList(), uiState.ranges, listOf(car))
        // Opened from the home (no listings below), the listings it opens have their own view model,
        // which reads the pick from their route (a model with its make)
        if (listingEntry == null && car != null) {
            navController.navigate(ListingRoute(make = car.make.takeIf { car.model == null }, model = car.model?.let { ModelWithMake(it, car.make) }, condition = viewModel.condition))
        } else showListings()
    }
    // A recent search's row: its cars' names, then its choices' labels (a city, fuel, ...; each choice's third value), then
    // its ranges' bounds ("from-to", or the one given: a price ceiling picked on the home is such a search)
    val recentLabel: (RecentSearch) -> String = { (it.cars.map { car -> listOfNotNull(car.make.let { m -> localized(m.label, m.labelL1, language) }, car.model?.let { m -> localized(m.label, m.labelL1, language) }).joinToString(" ") } + it.choices.map { c -> (c as Triple<*, *, *>).third } +
        it.ranges.values.map { r -> (r as Pair<*, *>).toList().filter { b -> b != "" }.joinToString("-") }).joinToString() }
    val context = LocalContext.current
    // A recent search's tap restores it (NavLambdaH kind 0): its id becomes the search's query, then its
    // condition, sort, cars, choices and ranges; the listings show it (from the home, the listings it
    // opens, their own view model restored)
    val restore: (RecentSearch) -> Unit = { search ->
        if (listingEntry == null) navController.navigate(ListingRoute(condition = search.condition))
        val target = if (listingEntry != null) viewModel else navController.currentBackStackEntry!!.let {
            ViewModelProvider(it, HiltViewModelFactory(context, it))[CarSearchViewModel::class.java]
        }
        target.query = search.id
        target.sortOption = search.sort
        @Suppress("UNCHECKED_CAST")
        target.applySelection(search.condition, search.choices as List<Triple<String, String, String>>, search.ranges as Map<String, Pair<String, String>>, search.cars)
        if (listingEntry != null) showListings()
    }
    SearchSuggestionsScreen(
        recentSearch = recent.map(recentLabel),
        brands = makes.mapList { (it as domain.make.Make).labelFor(language) },
        brandDetails = makes.mapList { BrandDetails((it as domain.make.Make).slug, it.labelFor(language)) },
        models = models.mapList { (it as ModelWithMake).model.labelFor(language) },
        selectedCondition = viewModel.condition,
        onCarConditionChange = viewModel::setCondition,
        searchQuery = viewModel.searchText,
        currencyUnit = viewModel.appConfigurationProvider.getCountryConfig().currencyCode(),
        // Each suggestion in the reader's language, the text that the query searched (SearchFilters.suggest)
        suggestions = uiState.suggestions.mapList { (it as app.search4.SearchSuggestion).let { s -> localized(s.text, s.textL1, language).orEmpty() } },
        cachedSuggestions = uiState.suggestions.mapList { (it as app.search4.SearchSuggestion).let { s -> localized(s.text, s.textL1, language).orEmpty() } },
        fetchSuggestions = search,
        // A suggestion's tap (FilterSelectionCallback kind 0): its text fills the query, then its make
        // (by the loaded makes' id) or its model with its make is picked and the listings are shown
        onSuggestionClick = { index ->
            ((uiState.suggestions as? Success)?.data as? List<*>)?.getOrNull(index)?.let { it as app.search4.SearchSuggestion }?.let { suggestion ->
                FilterSelectionCallback({ text: String? -> search(text.orEmpty()) }, suggestion, makeList.associateBy { it.id },
                    { make: domain.make.Make? -> pick(make?.let { CarSelection(it, null, null) }) },
                    { model: ModelWithMake? -> pick(model?.let { CarSelection(it.make, it.model, null) }) }).invoke()
            }
        },
        onClear = { search("") },
        onNavigateToListingsScreen = showListings,
        onBackClick = { navController.navigateUp() },
        onModelSelected = { label ->
            pick(modelList.firstOrNull { it.model.labelFor(language) == label }?.let { searchDone("most_searched_cars", viewModel.searchText.ifEmpty { null }, it.make.slug, it.model.slug); CarSelection(it.make, it.model, null) })
        },
        onBrandSelected = { label -> pick(makeList.firstOrNull { it.labelFor(language) == label }?.let { searchDone("most_searched_cars", viewModel.searchText.ifEmpty { null }, it.slug, null); CarSelection(it, null, null) }) },
        onRecentSearchClick = { label -> recent.firstOrNull { recentLabel(it) == label }?.let { restore(it); searchDone("recent_search", null, null, null) } },
        // The x removes it from the store (viewModel.removeRecentSearch, the DAO's delete by id)
        onRemoveRecentSearchClick = { label -> recent.firstOrNull { recentLabel(it) == label }?.let { viewModel.removeRecentSearch(it.id) } },
    )
}
