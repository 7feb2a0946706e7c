/*
 * Screen state for the car-type picker: two optional resource ids, the search text and two
 * loadable item lists.
 */
package app.carfilter

import app.result.Result

data class CarTypeUiState(
    val placeHolderText: Int?,
    val title: Int?,
    val searchText: String,
    val popularItems: Result<List<Any>>,
    val allItems: Result<List<Any>>
)
