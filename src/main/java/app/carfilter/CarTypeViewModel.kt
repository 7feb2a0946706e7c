/*
 * Holds the car-type picker state and publishes it as a read-only StateFlow. loadCarTypes fetches
 * a page and a prefetch list through the TypeConfig and caches both in fields. It then calls
 * onSearchQueryChanged with an empty query. That call filters the cached lists and writes Success
 * or Error results into the state. Searching only filters what is cached, so a search before any
 * load sees empty lists and reports no data.
 */
package app.carfilter

import androidx.lifecycle.ViewModel
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.session.CheckIcons
import cartype.data.CarTypeLocalHolder
import core.errors.NoDataFoundException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class CarTypeViewModel(
    private val dataSource: CarTypeLocalHolder,
    private val repository: TypeConfig
) : ViewModel() {

    /**
     * Both lists start as Loading; the hint and title ids are read from the config once, at
     * construction.
     */
    private val state = MutableStateFlow(
        CarTypeUiState(
            placeHolderText = repository.getSearchHintRes(),
            title           = repository.getTitleRes(),
            searchText      = "",
            popularItems    = Loading,
            allItems        = Loading
        )
    )
    val uiState: StateFlow<CarTypeUiState> = state.asStateFlow()

    /**
     * Last fetched lists; each search filters these instead of fetching again.
     */
    private var items         : List<Any> = emptyList()
    private var popularItems  : List<Any> = emptyList()
    private var popularLoaded = false

    suspend fun loadCarTypes(
        page    : Int? = null,
        isFirst : Boolean = false,
        year: Int = 0
    ) {
        // Once loaded, only reload when explicitly requested.
        if (popularLoaded && !isFirst) return
        // Set before fetching, so a later call without isFirst returns even when this load
        // produced empty lists.
        popularLoaded = true

        state.update {
            it.copy(popularItems = Loading, allItems = Loading)
        }

        // A null page becomes page 0; only the page fetch receives year.
        val pageResult = repository.fetchPage(dataSource, page ?: 0, year)
        val prefetch = repository.fetchPrefetch(dataSource, page ?: 0)

        // A failed page fetch leaves items empty, which the search step reports as
        // Error(NoDataFoundException).
        items = if (pageResult is Success) pageResult.data else emptyList()
        // An empty or failed prefetch ends up as Success(emptyList()) for popularItems, not an
        // error.
        popularItems = if (prefetch is Success && prefetch.data.isNotEmpty()) prefetch.data else emptyList()

        // Clears the search text and replaces both Loading values with results.
        onSearchQueryChanged("")
    }

    fun onSearchQueryChanged(query: String) {
        // Published before the filtering, so collectors can briefly see the new text with the old
        // lists.
        state.update { it.copy(searchText = query) }
        val currentItems  : List<Any> = items
        val currentPopular: List<Any> = popularItems

        val filteredAll = CheckIcons.filter(
            list = currentItems,
            query = query,
            labelSelector = repository.getLabelSelector()
        )

        // Popular items appear only for a blank query; typing "a" gives Success(emptyList()) here.
        val filteredPopular: List<Any> =
            if (query.isBlank() && currentPopular.isNotEmpty()) {
                currentPopular
            } else {
                emptyList()
            }

        state.update {
            it.copy(
                popularItems = Success(filteredPopular),
                allItems     = if (filteredAll.isNotEmpty()) {
                    Success(filteredAll)
                } else {
                    // No match, or nothing loaded, becomes an Error, never an empty Success.
                    Error(NoDataFoundException())
                }
            )
        }
    }
}
