/*
 * Turns a page number into one page of listing search results by querying the view model's
 * searchService with filter state captured at construction, then wrapping the response in
 * ListingPageMapper. The constructor used decides kind, and invoke branches on kind to build one
 * of two request shapes. Kind 0 sends only the "year" range and passes the captured list through
 * as selected cars. Kind 1 needs a "city" choice, drops some filter axes and range keys, and
 * passes the city triple on to the mapper. The searchService and trackedListingIds are read from
 * the view model on each call, not at construction.
 */
package app.search

import app.result.Success
import app.search4.CarSelection
import app.search4.OptionModel

class CarFilterTransform : (Any?) -> Any? {

    /**
     * Set to 0 by the first constructor and 1 by the second; the two constructors differ in
     * parameter order and in the declared type of availableModels.
     */
    val kind: Int

    val dynamicFilters: List<*>
    val selectedCarCondition: CarSearchViewModel
    val allCities: Map<Any?, Any?>
    val allBrands: OptionModel
    val availableModels: Any?

    constructor(
        selectedCarCondition: CarSearchViewModel,
        allCities: Map<Any?, Any?>,
        dynamicFilters: List<*>,
        allBrands: OptionModel,
        availableModels: kotlin.jvm.internal.t_2<*>
    ) {
        this.kind = 0
        this.dynamicFilters = dynamicFilters
        this.selectedCarCondition = selectedCarCondition
        this.allCities = allCities
        this.allBrands = allBrands
        this.availableModels = availableModels
    }

    constructor(
        dynamicFilters: List<*>,
        selectedCarCondition: CarSearchViewModel,
        allCities: Map<Any?, Any?>,
        availableModels: List<*>,
        allBrands: OptionModel
    ) {
        this.kind = 1
        this.dynamicFilters = dynamicFilters
        this.selectedCarCondition = selectedCarCondition
        this.allCities = allCities
        this.allBrands = allBrands
        this.availableModels = availableModels
    }

    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val page = p1 as Int
                val repo = this.selectedCarCondition.searchService
                // Only the "year" entry survives, so ranges {year, km, power} become {year}; an
                // empty map is sent if no year range is set.
                val initialFilters = this.allCities.filter { it.key == "year" }

                val trackedIds = this.selectedCarCondition.trackedListingIds
                // This branch hands the mapper the page and the captured availableModels plus the
                // constant 2, where the other branch hands it the city triple.
                ListingPageMapper(
                    repo.searchListings(
                        axisTitles = emptyList(),
                        ranges = initialFilters,
                        selectedCars = this.dynamicFilters,
                        sortOrder = this.allBrands,
                        tabType = null,
                        page = page,
                        trackedIds = trackedIds
                    ),
                    this.selectedCarCondition,
                    page,
                    this.availableModels as kotlin.jvm.internal.t_2<*>,
                    2
                )
            }
            else -> {
                val page = p1 as Int
                // Without a "city" triple no search runs and the caller gets a flow holding one
                // Success with an empty list, so invoke returns a Flow in that path.
                val city = (this.dynamicFilters as List<Triple<*, *, *>>).firstOrNull { it.first == "city" }
                    ?: return kotlinx.coroutines.flow.flowOf(Success(emptyList<Any>()))

                val repo = this.selectedCarCondition.searchService
                // Axes keyed body, special, color, fuel or transmission are dropped and each
                // remaining triple becomes (key, value), so ("city", "12", title) becomes ("city",
                // "12"); a non-String key or value throws on the cast.
                val filteredAxes = (this.dynamicFilters as List<Triple<*, *, *>>)
                    .filter { it.first !in listOf("body", "special", "color", "fuel", "transmission") }
                    .map { it.first as String to it.second as String }

                // The "km" and "power" ranges are removed and all others, "year" included, are
                // kept.
                val filteredRanges = this.allCities
                    .filter { it.key !in listOf("km", "power") }
                val trackedIds = this.selectedCarCondition.trackedListingIds

                ListingPageMapper(
                    repo.searchListings(
                        axisTitles = filteredAxes,
                        ranges = filteredRanges,
                        selectedCars = this.availableModels as List<CarSelection>,
                        sortOrder = this.allBrands,
                        tabType = null,
                        page = page,
                        trackedIds = trackedIds
                    ),
                    this.selectedCarCondition,
                    city,
                    page
                )
            }
        }
    }
}
