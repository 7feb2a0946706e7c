/*
 * Loads the popular and all location lists once from the repository and publishes them, narrowed
 * by the search query, as a stream of LocationUiState. The raw lists stay in private fields, and
 * each search call rebuilds the whole state from them, so a result never depends on an earlier
 * query.
 */
package app.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarotia.brarotia_egypt.R
import location.Location2
import app.result.Error
import app.result.Loading
import app.result.Success
import app.dto.ListingActions
import app.listings3.ListingRepository
import app.util.filter
import core.errors.NoDataFoundException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LocationViewModel(
    private val locationRepository: ListingRepository,
    private val userManager: ListingActions
) : ViewModel() {
    /**
     * Null until the init coroutine has fetched them; search treats null as an empty list.
     */
    private var popularItems: List<Location2>? = null
    private var allItems: List<Location2>? = null

    private val _uiState = MutableStateFlow(
        LocationUiState(
            title = R.string.lbl_select_location,
            searchText = null,
            popularItems = Loading,
            allItems = Loading
        )
    )
    val uiState: StateFlow<LocationUiState> = _uiState.asStateFlow()

    /**
     * Both lists are fetched one after the other, then search() publishes them for the current
     * query; until then the
     * state stays Loading.
     */
    init {
        viewModelScope.launch {
            popularItems = locationRepository.getPopularLocations()
            allItems = locationRepository.getAllLocations()
            // A query entered during loading is already stored in searchText, so this call reruns
            // it against the fetched lists instead of clearing it.
            search(_uiState.value.searchText ?: "")
        }
    }

    fun search(query: String) {
        _uiState.update {
            // A whitespace-only query counts as blank; any other query hides the popular cards by
            // sending an empty Success.
            val popular = if (query.isBlank()) {
                Success(popularItems ?: emptyList())
            } else {
                Success(emptyList())
            }
            val locations = allItems ?: emptyList<Location2>()
            val filteredResults = locations.filter(query) { it }
            // No matches, including a search made before loading finishes, becomes
            // Error(NoDataFoundException), which the screen shows as the no-result message.
            val searchResults = if (filteredResults.isNotEmpty()) {
                Success(filteredResults)
            } else {
                Error(NoDataFoundException())
            }
            LocationUiState(
                title = it.title,
                searchText = query,
                popularItems = popular,
                allItems = searchResults
            )
        }
    }
}
