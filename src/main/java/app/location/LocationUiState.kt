/*
 * Snapshot the picker screen draws: title resource, query and both location results.
 */
package app.location

import location.Location2
import app.result.Result

data class LocationUiState(
    val title: Int?,
    val searchText: String?,
    val popularItems: Result<List<Location2>?>,
    val allItems: Result<List<Location2>?>
)
