package app.carform

import app.result.Result
import app.result.Success

/**
 * One picker of the maintenance car form (make, model or variant): the popular entries, shown only
 * while the query is blank, and the entries that match the query. Both start as empty lists.
 */
data class SearchUiState<T>(
    val popular: Result<List<T>> = Success(emptyList()),
    val results: Result<List<T>> = Success(emptyList()),
)
