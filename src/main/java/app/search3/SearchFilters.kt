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
import app.core2.RangeLambda
import app.countries.ApiService
import app.listing.ListingModel
import app.search.model.RecentSearchEntity
import app.search4.CarSelection
import app.search4.DynamicFilters
import app.search4.OptionModel
import app.search4.SearchSuggestion
import app.catalog.SearchOptions
import app.result.Result
import app.result.Success
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import core.model.SortFilter
import core.model.enums.CarConditionEnum
import dao.PlacementBlock
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.searchapi.SearchService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import app.filters.SpecialQueryLambda
import json.putTermValue
import terms.TermValueLambda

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

    fun JsonArrayBuilder.addListingOptions(options: List<CarSelection>?) {
        // Both null and empty lists add nothing, so the query gets no clause for them.
        if (!options.isNullOrEmpty()) {
            // One "bool"/"should" clause: a listing matches any chosen car. Variant ids come from
            // selections that have a variant, model ids from selections without a variant, and
            // make ids from selections without a model; a level with no id adds no clause.
            addJsonObject {
                putJsonObject("bool") {
                    putJsonArray("should") {
                        val variantIds = options.mapNotNull { it.variant?.id }
                        val modelIds = options.filter { it.variant == null }.mapNotNull { it.model?.id }
                        val makeIds = options.filter { it.model == null }.map { it.make.id }
                        if (variantIds.isNotEmpty()) addJsonObject(ListWriter(variantIds, 22))
                        if (modelIds.isNotEmpty()) addJsonObject(ListWriter(modelIds, 23))
                        if (makeIds.isNotEmpty()) addJsonObject(ListWriter(makeIds, 24))
                    }
                }
            }
        }
    }

    fun JsonArrayBuilder.addFilterGroups(clauses: List<Pair<String, String>>) {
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
            addJsonObject(JsonBodyWriter(0, ArrayList(regularCities), flag))
        }
        group.entries.find { it.key == "color" && it.value.isNotEmpty() }?.let { addJsonObject(ListWriter(it.value.map { it.second }, 8)) }
    }

    fun JsonArrayBuilder.addTextFilter(text: String?) {
        // The text is the condition's key: one "term" clause on condition.slug.
        if (text != null) {
            addJsonObject { putJsonObject("term") { put("condition.slug", text) } }
        }
    }

    fun JsonArrayBuilder.addRangeFilters(ranges: Map<String, Pair<String, String>>) {
        ranges.forEach { (field, values) ->
            val min = values.first
            val max = values.second

            when {
                // A range with both bounds empty is dropped; one empty bound is still passed on,
                // so the receiving writer decides what an empty bound means.
                min.isEmpty() && max.isEmpty() -> {}
                else -> {
                    add(buildJsonObject {
                        putJsonObject("range") { putJsonObject(field) { RangeLambda(1, min, max).invoke(this) } }
                    })
                }
            }
        }
    }

    fun JsonArrayBuilder.addSpecialFilters(options: List<Pair<String, String>>) {
        // Repeated "special" values each add their own clause, and values not listed below are
        // skipped without error. Each clause is one "term" object (as QueryLambda's kinds 2-8
        // write them).
        options
            .groupBy { it.first }
            .entries
            .find { it.key == "special" }
            ?.value
            ?.map { it.second }
            ?.forEach {
                when (it) {
                    "good_deal" -> addJsonObject { putJsonObject("term", TermValueLambda(26)) }
                    "kasr_zero" -> addJsonObject { putJsonObject("term", TermValueLambda(29)) }
                    "classic" -> addJsonObject { putJsonObject("term") { putTermValue("classic") } }
                    "taxi" -> addJsonObject { putJsonObject("term", TermValueLambda(27)) }
                    "financed" -> addJsonObject { putJsonObject("term", TermValueLambda(28)) }
                    "disabled" -> addJsonObject { putJsonObject("term", TermValueLambda(25)) }
                    "imported" -> addJsonObject { putJsonObject("term", TermValueLambda(23)) }
                    "electric" -> addJsonObject(SpecialQueryLambda(22))
                }
            }
    }

    /**
     * POPULAR sort goes through MultiSearchCall and the rest through SearchPageCall; the last
     * CombinedFlow argument (0 or 1) records which one was used. The condition key and the
     * exclusion set are passed through unchanged. Each page gives Loading, then its total and
     * listings (or the error).
     */
    fun searchListings(choices: List<Pair<String, String>>, ranges: Map<String, Pair<String, String>>, cars: List<CarSelection>, sort: OptionModel, condition: String?, page: Int, listingIdsToExclude: Set<Int>): Flow<Result<Pair<Int, List<ListingModel>>>> = (if (sort == OptionModel.POPULAR)
        CombinedFlow(
            serviceExecutor.executeAsFlow { MultiSearchCall(this, page, sort, cars, choices, ranges, condition)() },
            this, listingIdsToExclude, 0
        )
    else
        CombinedFlow(
            serviceExecutor.executeAsFlow { SearchPageCall(this, page, sort, cars, choices, ranges, condition)() },
            this, listingIdsToExclude, 1
        )) as Flow<Result<Pair<Int, List<ListingModel>>>>

    /**
     * The filter options the search offers: the fuel types, colours, transmissions, specs and badges
     * that the listings hold (FilterOptionsSearch, read by ResponseMapper kind 0), with the configured
     * body types; until they are answered, and without an answer, the fuel types, colours and
     * transmissions held here.
     */
    val filtersState: StateFlow<DynamicFilters> = flow<Any?> {
        ResponseMapper(this, this@SearchFilters, 0).emit(serviceExecutor.execute { FilterOptionsSearch(this@SearchFilters)() })
    }.map { it as DynamicFilters }
        .stateIn(scope, SharingStarted.Eagerly, DynamicFilters(fuelTypes, colors, transmissions, configuration.bodyTypes.filterNotNull()))

    /** The number of listings matching the chosen choices and cars (the query's total hits). */
    suspend fun count(choices: List<Triple<String, String, String>>, cars: List<CarSelection>): Result<Int> =
        totalOf(serviceExecutor.execute { queryListings(this, cars, ArrayList(choices.map { it.first to it.second }), emptyMap(), null) })

    /** The number of listings matching the filters the search sheet holds, as a flow (Loading first). */
    fun search(cars: List<CarSelection>, choices: List<Pair<String, String>>, ranges: Map<String, Pair<String, String>>, condition: String?): Flow<Result<Int>> =
        flow { emit(app.result.Loading); emit(totalOf(serviceExecutor.execute { queryListings(this@SearchFilters, cars, ArrayList(choices), ranges, condition) })) }

    private fun totalOf(result: Result<Any?>): Result<Int> = if (result is Success) Success(
        (result.data as JsonObject?)?.get("hits")?.jsonObject?.get("total")?.jsonObject?.get("value")?.jsonPrimitive?.intOrNull ?: 0
    ) else result as Result<Int>

    /**
     * Suggestions for the typed text (10 hits), decoded into SearchSuggestion by ResponseMapper
     * kind 2: SearchFilterAction's query (kind 3) on the suggestion's text in the reader's language
     * ("text", "text_l1" for l1), which ranks a match of every word on its autocomplete field
     * (boost 5) above a fuzzy match of the field (boost 2).
     */
    suspend fun suggest(text: String, choices: List<Triple<String, String, String>>, cars: List<CarSelection>): Result<List<SearchSuggestion>> {
        var suggestions: Result<List<SearchSuggestion>> = app.result.Loading
        val field = Ref.ObjectRef<String>().apply { element = if (userManager.getKey() == "l1") "text_l1" else "text" }
        val body = buildJsonObject {
            put("size", 10)
            putJsonObject("query", SearchFilterAction(field, text, 3))
        }
        ResponseMapper({ suggestions = it as Result<List<SearchSuggestion>> }, this, 2)
            .emit(serviceExecutor.execute { searchService.search(appConfigurationProvider.getCountryConfig().searchIndex(), body) })
        return suggestions
    }

    /** The first page of all listings, most popular first. */
    fun loadListings(): Flow<Result<List<ListingModel>>> =
        searchListings(emptyList(), emptyMap(), emptyList(), OptionModel.POPULAR, null, 1, emptySet())
            .map { if (it is Success) Success(it.data.second) else it as Result<List<ListingModel>> }

    /**
     * The last ten searches made in the user's language, newest first, each once: a search stored
     * again under another id (the home's search and the listings it opens each keep theirs) is listed
     * as its latest.
     */
    fun observeRecentSearches(): Flow<List<RecentSearchEntity>> = dispatcher.observeRecentSearches(userManager.getKey())
        .map { searches -> searches.distinctBy { listOf(it.condition, it.cars, it.sort, it.ranges, it.choices) } }

    /**
     * Stores [search] as a recent search, replacing the one of its id (the DAO's upsert) and the same
     * search kept under another id, so that it is listed, and removed by its x, once.
     */
    suspend fun saveRecentSearch(search: RecentSearchEntity) =
        performSuspending(dispatcher.database, false, true) { connection ->
            connection.prepare("DELETE FROM recent_search WHERE id != ? AND language = ? AND condition = ? AND cars = ? AND sort = ? AND ranges = ? AND choices = ?").use { statement ->
                val text = dispatcher.serializers
                listOf(search.id, search.language, text.serializeCarCondition(search.condition), text.serializeItems(search.cars),
                    text.serializeSortFilter(search.sort), text.serializeMap(search.ranges), text.serializeStringList(search.choices))
                    .forEachIndexed { index, value -> statement.bindText(index + 1, value) }
                statement.step()
            }
            dispatcher.upsertAdapter.upsert(connection, search)
        }

    /** Removes the recent search of [id] (the DAO's delete, SearchTermActions kind 25). */
    suspend fun removeRecentSearch(id: String) =
        performSuspending(dispatcher.database, false, true, app.search.SearchTermActions(id, 25))

    /** How many listings each category of the index holds (AggregationSearch's five counts). */
    fun observeSearchOptions(): Flow<SearchOptions> = flow {
        val result = serviceExecutor.execute { AggregationSearch(this@SearchFilters)() }
        val responses = (result as? Success)?.let { (it.data as JsonObject?)?.get("responses")?.jsonArray }
        fun count(index: Int, name: String) = responses?.getOrNull(index)?.jsonObject?.get("aggregations")?.jsonObject
            ?.get(name)?.jsonObject?.get("doc_count")?.jsonPrimitive?.intOrNull ?: 0
        emit(SearchOptions(count(0, "Cars"), count(1, "motorbikes"), count(2, "realestate_for_sale"), count(3, "realestate_for_rent"), count(4, "electronics")))
    }
}
