package app.search3

import android.content.Context
import com.brarotia.brarotia_egypt.R
import app.core.CarFormOptionsLoader
import app.listing.ExteriorColor
import app.listing.FilterConfigurations
import app.listing.FuelType
import app.listing.Transmission
import app.dto.ListingActions
import app.search2.ListWriter
import app.lambdas.QueryFunction
import app.search.SearchTermActions
import app.countries.ApiService
import app.search4.OptionModel
import dao.PlacementBlock
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonObject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.searchapi.SearchService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import app.filters.SpecialQueryLambda

class SearchFilters(
    val searchService: SearchService,
    val consumerService: ApiService,
    val serviceExecutor: ApiCaller,
    val dispatcher: PlacementBlock,
    val json: Json,
    remoteConfig: CarFormOptionsLoader,
    val userManager: ListingActions,
    networkMonitor: NetworkMonitor,
    val scope: CoroutineScope,
    context: Context,
    val stateHolder: CoroutineDispatcher,
    val appConfigurationProvider: AppConfigurationProvider,
    val analytics: AnalyticsLogger
) {
    /**
     * Starts as false until the monitor emits, so callers see offline before the first real
     * reading.
     */
    val networkOnline: StateFlow<Boolean> = networkMonitor.isOnline
        .stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * When no options are loaded, all three option lists are empty rather than null.
     */
    val configuration = remoteConfig.loadCarFormOptions() ?: FilterConfigurations(emptyList(), emptyList(), emptyList())

    // region Filter data
    val colors: List<ExteriorColor> = listOf(
        ExteriorColor(1, "white", "White", null),
        ExteriorColor(10, "dark-red", "Dark red", null),
        ExteriorColor(11, "dark-blue", "Dark blue", null),
        ExteriorColor(12, "purple", "Purple", null),
        ExteriorColor(13, "dark-green", "Dark green", null),
        ExteriorColor(14, "brown", "Brown", null),
        ExteriorColor(15, "olive", "Olive", null),
        ExteriorColor(16, "yellow", "Yellow", null),
        ExteriorColor(17, "orange", "Orange", null),
        ExteriorColor(18, "cyan", "Cyan", null),
        ExteriorColor(19, "beige", "Beige", null),
        ExteriorColor(2, "black", "Black", null),
        ExteriorColor(20, "mocha", "Mocha", null),
        ExteriorColor(21, "dark-grey", "Dark grey", null),
        ExteriorColor(22, "champagne", "Champagne", null),
        ExteriorColor(23, "petroleum", "Petroleum", null),
        ExteriorColor(24, "eggplant", "Eggplant", null),
        ExteriorColor(25, "other", "Other", null),
        ExteriorColor(3, "silver", "Silver", null),
        ExteriorColor(4, "red", "Red", null),
        ExteriorColor(5, "blue", "Blue", null),
        ExteriorColor(6, "green", "Green", null),
        ExteriorColor(7, "gold", "Gold", null),
        ExteriorColor(8, "bronze", "Bronze", null),
        ExteriorColor(9, "gray", "Gray", null)
    )

    /**
     * Display names come from string resources, so they follow the locale of the Context passed at
     * construction and do not change afterward.
     */
    val fuelTypes: List<FuelType> = listOf(
        FuelType(30, "natural-gas", context.getString(R.string.natural_gas)),
        FuelType(31, "diesel", context.getString(R.string.diesel)),
        FuelType(32, "gas", context.getString(R.string.gas)),
        FuelType(33, "electric", context.getString(R.string.electric)),
        FuelType(34, "hybrid", context.getString(R.string.hybrid)),
        FuelType(35, "plug-in-hybrid", context.getString(R.string.plug_in_hybrid))
    )

    val transmissions: List<Transmission> = listOf(
        Transmission(26, "manual", "Manual"),
        Transmission(27, "automatic", "Automatic"),
        Transmission(29, "dsg", "DSG")
    )
    // endregion

    private fun JsonArrayBuilder.addListingOptions(options: List<Pair<String, String>>?) {
        // Both null and empty lists add nothing, so the query gets no clause for them.
        if (!options.isNullOrEmpty()) {
            addJsonObject(QueryFunction(17, options))
        }
    }

    private fun JsonArrayBuilder.addFilterGroups(clauses: List<Pair<String, String>>) {
        // Only these seven keys become clauses; any other key in the list is ignored here. Each
        // group yields at most one clause holding all its values.
        val group = clauses.groupBy { it.first }
        group.entries.find { it.key == "badges" && it.value.isNotEmpty() }?.let { addJsonObject(ListWriter(it.value.map { it.second }, 3)) }
        group.entries.find { it.key == "transmission" && it.value.isNotEmpty() }?.let { addJsonObject(ListWriter(it.value.map { it.second }, 4)) }
        group.entries.find { it.key == "body" && it.value.isNotEmpty() }?.let { addJsonObject(ListWriter(it.value.map { it.second }, 5)) }
        group.entries.find { it.key == "spec" && it.value.isNotEmpty() }?.let { addJsonObject(ListWriter(it.value.map { it.second }, 6)) }
        group.entries.find { it.key == "fuel" && it.value.isNotEmpty() }?.let { addJsonObject(ListWriter(it.value.map { it.second }, 7)) }
        group.entries.find { it.key == "city" && it.value.isNotEmpty() }?.let {
            val value = it.value
            // City "204" is passed as a separate flag instead of being part of the city list
            val flag = value.any { v -> v.second == "204" }
            val regularCities = value.filter { v -> v.second != "204" }
            addJsonObject(JsonBodyWriter(0, regularCities, flag))
        }
        group.entries.find { it.key == "color" && it.value.isNotEmpty() }?.let { addJsonObject(ListWriter(it.value.map { it.second }, 8)) }
    }

    private fun JsonArrayBuilder.addTextFilter(text: String?) {
        if (text != null) {
            addJsonObject { SearchTermActions(text, 18).invoke(this) }
        }
    }

    private fun JsonArrayBuilder.addRangeFilters(ranges: Map<String, Pair<String, String>>) {
        ranges.forEach { (field, values) ->
            val min = values.first
            val max = values.second

            when {
                // A range with both bounds empty is dropped; one empty bound is still passed on,
                // so the receiving writer decides what an empty bound means.
                min.isEmpty() && max.isEmpty() -> {}
                else -> {
                    add(buildJsonObject {
                        putJsonObject("range", DispatchFunction(field, min, max, 0))
                    })
                }
            }
        }
    }

    private fun JsonArrayBuilder.addSpecialFilters(options: List<Pair<String, String>>) {
        // Repeated "special" values each add their own clause, and values not listed below are
        // skipped without error.
        options
            .groupBy { it.first }
            .entries
            .find { it.key == "special" }
            ?.value
            ?.map { it.second }
            ?.forEach {
                when (it) {
                    "good_deal" -> addJsonObject(QueryLambda(2))
                    "kasr_zero" -> addJsonObject(QueryLambda(3))
                    "classic" -> addJsonObject(QueryLambda(4))
                    "taxi" -> addJsonObject(QueryLambda(5))
                    "financed" -> addJsonObject(QueryLambda(6))
                    "disabled" -> addJsonObject(QueryLambda(7))
                    "imported" -> addJsonObject(QueryLambda(8))
                    "electric" -> addJsonObject(SpecialQueryLambda(22))
                }
            }
    }

    /**
     * POPULAR sort goes through MultiSearchCall and the rest through SearchPageCall; the last
     * ListingResultsFlow argument (0 or 1) records which one was used. The geo value and the
     * exclusion set are passed through unchanged.
     */
    fun searchListings(listingOptions: List<Pair<String, String>>, attributeFilters: Map<String, Pair<String, String>>, numbers: List<Pair<String, String>>, sort: OptionModel, geo: String?, fid: Int, listingIdsToExclude: Set<Int>) = if (sort == OptionModel.POPULAR)
        ListingResultsFlow(
            serviceExecutor.observeRequest(MultiSearchCall(this, fid, sort, numbers, listingOptions, attributeFilters, geo, null)),
            this, listingIdsToExclude, 0
        )
    else
        ListingResultsFlow(
            serviceExecutor.observeRequest(SearchPageCall(this, fid, sort, numbers, listingOptions, attributeFilters, geo, null)),
            this, listingIdsToExclude, 1
        )
}
