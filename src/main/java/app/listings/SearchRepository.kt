/*
 * Holds the services and the shared state that the listing jobs use: the jobs call through
 * serviceExecutor and raise the plain counters, e.g. FetchStateJob raises searchCount or
 * statsCount and ReportJob raises reportCount.
 */
package app.listings

import app.countries.CountryApiProvider
import app.dto.ListingActions
import app.dto.Tagged
import net.garrobex.ApiServiceProvider
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json

class SearchRepository(
    val serviceExecutor: ApiCaller,
    val consumerServiceFactory: CountryApiProvider,
    val searchServiceFactory: ApiServiceProvider,
    val json: Json,
    val userManager: ListingActions,
    networkMonitor: NetworkMonitor,
    val preferenceManager: Tagged,
    scope: CoroutineScope,
) {

    var searchCount: Int = 0
    /**
     * ListingFetchJob raises this once per invocation.
     */
    var listingCount: Int = 0
    var attemptCount: Int = 0
    var reportCount: Int = 0
    var statsCount: Int = 0

    /**
     * With Lazily sharing, the network flow starts on its first subscriber, and until that flow
     * emits, the value reads false, i.e. offline.
     */
    val connectedState = networkMonitor.isOnline.stateIn(scope, SharingStarted.Lazily, false)
    val isLoadingSearch = MutableStateFlow(false)
    val isLoadingListing = MutableStateFlow(false)
    val isLoadingPrice = MutableStateFlow(false)
    val isLoadingReport = MutableStateFlow(false)
    val isLoadingStats = MutableStateFlow(false)

}
