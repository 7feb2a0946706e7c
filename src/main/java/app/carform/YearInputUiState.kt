/*
 * Pairs the year as typed text with an optional UiText error message.
 */
package app.carform

import app.dto.UiText

data class YearInputUiState(
    val year: String,
    val errorMessage: UiText?
)
