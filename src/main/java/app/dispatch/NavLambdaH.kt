/*
 * Handles three kinds of search pick, chosen by the mode fixed at construction: a recent search in
 * mode 0, a popular make-and-model pair in mode 1, or a popular make alone in any other mode. Each
 * branch first writes the pick into the shared CarSearchViewModel filter state. Then, only when
 * the back stack entry is resumed, it logs a search click through TypeChecks and passes a filter
 * and a NavLambdaT built on the same NavController to the ResultListener.
 */
package app.dispatch

import app.analytics.AnalyticsLogger
import app.core.StateAccessorAction
import app.dto.ListingActions
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.listing6.TypeChecks
import app.search.CarSearchViewModel
import app.search4.CarSelection
import app.search4.RecentSearch
import domain.make.Make
import filter.FilterState
import model.ModelWithMake
import navigation.BackStackUtils

/**
 * The type of the argument passed to invoke must match mode, because each branch casts it and a
 * mismatch throws ClassCastException.
 */
class NavLambdaH(
    val searchModel: CarSearchViewModel,
    val screen: NavBackStackEntry,
    val sourceProvider: StateAccessorAction,
    val eventTracker: AnalyticsLogger,
    val pageInfo: ListingActions,
    val router: ResultListener,
    val launcher: NavController,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val suggestion = p1 as RecentSearch
                searchModel.query = suggestion.id
                searchModel.setCondition(suggestion.condition)
                searchModel.selectedSort.value = suggestion.sort
                // Each collection is cleared before it is filled, so the recent search replaces
                // the earlier car, choice and range filters instead of merging with them.
                searchModel.carFilters.clear()
                searchModel.carFilters.addAll(suggestion.cars)
                searchModel.choiceFilters.clear()
                searchModel.choiceFilters.addAll(suggestion.choices)
                searchModel.rangeFilters.clear()
                searchModel.rangeFilters.putAll(suggestion.ranges)
                // The view model is updated whether or not the screen is resumed; only logging and
                // navigation are skipped when it is not.
                if (BackStackUtils.isResumed(screen)) {
                    val section = sourceProvider.invoke()
                    // A section of "home" gives "hero_section", and any other value, such as
                    // "search", gives "header".
                    val layout = if (section == "home") "hero_section" else "header"
                    TypeChecks.logSearchClickDefault(
                        112,
                        pageInfo,
                        section,
                        layout,
                        "recent_search",
                        null,
                        null,
                        eventTracker
                    )
                    // The filter is built after the recent search has been copied into the model,
                    // so it reflects the restored query, condition, sort and filters.
                    val criteria = searchModel.buildFilter(null, null, null, null)
                    val res = NavLambdaT(launcher, 3)
                    router.navigate(screen, criteria, res)
                }
            }

            1 -> {
                val data = p1 as ModelWithMake
                val popularMake = data.make
                val popularModel = data.model
                gu.l_2.j1(searchModel.choiceFilters, Composer(0))
                searchModel.carFilters.clear()
                searchModel.carFilters.add(CarSelection(popularMake, popularModel, null))
                if (BackStackUtils.isResumed(screen)) {
                    val section = sourceProvider.invoke()
                    val src = if (section == "home") "hero_section" else "header"
                    val raw = searchModel.queryText.value
                    // An empty query such as "" becomes null, while "bmw" is passed through
                    // unchanged; a whitespace-only string is not empty, so it also passes through.
                    val nonBlank = raw.ifEmpty { null }
                    val brand = popularMake.slug
                    val models = popularModel.slug
                    TypeChecks.logSearchClick(
                        eventTracker,
                        pageInfo,
                        section,
                        src,
                        "most_searched_cars",
                        nonBlank,
                        brand,
                        models
                    )
                    // The navigation filter is built straight from the picked make and model
                    // instead of through searchModel.buildFilter.
                    val criteria = FilterState(
                        listOf(popularMake),
                        listOf(popularModel)
                    )
                    val res = NavLambdaT(launcher, 0)
                    router.navigate(screen, criteria, res)
                }
            }

            else -> {
                val popularMake = p1 as Make
                gu.l_2.j1(searchModel.choiceFilters, Composer(1))
                searchModel.carFilters.clear()
                // The null model means the selection covers the make alone, unlike the
                // make-and-model pair in mode 1.
                searchModel.carFilters.add(CarSelection(popularMake, null, null))
                if (BackStackUtils.isResumed(screen)) {
                    val section = sourceProvider.invoke()
                    val src = if (section == "home") "hero_section" else "header"
                    val raw = searchModel.queryText.value
                    val nonBlank = raw.ifEmpty { null }
                    val brand = popularMake.slug
                    TypeChecks.logSearchClickDefault(
                        64,
                        pageInfo,
                        section,
                        src,
                        "most_searched_cars",
                        nonBlank,
                        brand,
                        eventTracker
                    )
                    val criteria = FilterState(listOf(popularMake))
                    val res = NavLambdaT(launcher, 2)
                    router.navigate(screen, criteria, res)
                }
            }
        }
    }
}
