/*
 * Holds the typed year text, an optional error and a placeholder string resource.
 */
package app.carfilter

import app.dto.UiText
import com.brarotia.brarotia_egypt.R

data class YearInputUiState(
    val year: String,
    val errorMessage: UiText?,
    val placeHolderTextRes: Int = R.string.lbl_input_car_year
)
