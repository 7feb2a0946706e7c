package app.carform

import app.result.Loading
import app.result.Result

/**
 * Both item lists start as Loading until their results arrive.
 */
data class CarTypePickerUiState(
    val searchText: String = "",
    val popularItems: Result<ComboBoxItems> = Loading,
    val allItems: Result<ComboBoxItems> = Loading
)
