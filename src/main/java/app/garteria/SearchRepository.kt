package app.garteria

import app.countries.ApiService
import app.countries.CountriesApi
import app.core.CarFormOptionsLoader
import app.dto.ListingActions
import app.dto.Tagged
import app.functions.convert.SearchTransform
import app.config.AppConfigurationProvider
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import kotlinx.serialization.json.Json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import listing.ListingFilter
import app.searchapi.SearchService

class SearchRepository(
    val searchService: SearchService,
    val serviceExecutor: ApiCaller,
    val consumerService: ApiService,
    val blogService: CountriesApi,
    val appConfigurationProvider: AppConfigurationProvider,
    val json: Json,
    val userManager: ListingActions,
    val remoteConfig: CarFormOptionsLoader,
    val filter: ListingFilter,
    val preferenceManager: Tagged,
    scope: CoroutineScope,
    networkMonitor: NetworkMonitor
) {

    // Request counts of the four home feeds; ResponseMapper lets a feed's trigger through only
    // while its count is 3 or lower.
    var latestCarsLevel = 0
    var agenciesLevel = 0
    var searchLevel = 0
    var newsLevel = 0

    // Where the next page of search() starts in the listings index.
    var offset = 0

    //region Network State

    val networkState = networkMonitor.isOnline.stateIn(
        scope,
        SharingStarted.Lazily,
        false
    )

    //endregion

    //region Flags

    val isLoading = MutableStateFlow(false)
    val hasMore = MutableStateFlow(false)
    /**
     * Only true values start a search. Setting it true while it is already true emits nothing,
     * because StateFlow drops equal values.
     */
    val isSearching = MutableStateFlow(false)
    val hasError = MutableStateFlow(false)

    //endregion

    //region Home feeds

    // Triggers of the four home feeds: each value (re)starts the feed's request, and a failed
    // feed flips its trigger to retry (FlagLambda).
    val newsQuery = MutableStateFlow(false)
    val listingsQuery = MutableStateFlow(false)
    val offersQuery = MutableStateFlow(false)
    val dealersQuery = MutableStateFlow(false)

    /**
     * The country's dealers as AgenciesDomain results: [authorized] showrooms or the others, dealing
     * in [dealsIn] ("used_car", "new_car", "both"); null leaves that filter out. Requested again
     * whenever [dealersQuery] changes, while connectivity and failures are folded in as for the
     * other feeds.
     */
    @Suppress("UNCHECKED_CAST")
    fun dealersFlow(authorized: Boolean?, dealsIn: List<String>?): Flow<Any?> {
        val requests = DelayedFlow(dealersQuery, this, 1).transformLatest<Any?, Any?> {
            agenciesLevel += 1
            emitAll(serviceExecutor.executeAsFlow { consumerService.getAgencies(authorized, dealsIn) })
        }
        return RetryFlow(combine(networkState, requests, FlagLambda(this, null, 2) as suspend (Boolean, Any?) -> Any?), this, 1)
    }

    //endregion

    fun search(

        resetList: Boolean,
        params: List<MapParams>? = null,
        section: String? = null,
        cx: String? = null,
        cl: String? = null,
        filterFlag: Boolean? = null,
        by: String? = null

    ) = combine(
        networkState,
        isSearching.filter { it }
            .transformLatest(
                SearchTransform(
                    resetList = resetList,
                    filterFlag = filterFlag,
                    primaryData = params,
                    sortOrder = section,
                    conditionOrder = cx,
                    colorOrder = cl,
                    transmissionOrder = by,
                    repository = this@SearchRepository,
                )
            )
    ) { online, result ->

        when {

            // combine emits nothing until isSearching first turns true. After that, a change in
            // connectivity re-emits the latest result, or Retry while offline.
            online -> result

            else -> Retry
        }

    }.retry {

        // Any upstream failure waits retryDelayTime before deciding whether to resubscribe.
        delay(retryDelayTime)

        // Resubscribes only while online; otherwise the exception reaches the collector.
        // networkState starts false until the monitor reports.
        networkState.value
    }
}
