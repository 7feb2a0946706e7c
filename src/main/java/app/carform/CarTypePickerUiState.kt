/*
 * Holds search text plus popular and full variant lists, both starting as Loading.
 */
package app.carform

import app.result.Loading
import app.result.Result
import app.variant.model.Variant

data class CarTypePickerUiState(
    val searchText: String = "",
    val popularItems: Result<List<Variant>> = Loading,
    val allItems: Result<List<Variant>> = Loading
)
