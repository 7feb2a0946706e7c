package app.search.model

import app.dto.CarSelection
import core.model.SortFilter
import core.model.enums.CarConditionEnum

/**
 * Each range maps a filter key to its (from, to) pair of values, and each choice is a
 * triple of strings; all are stored as JSON text.
 */
data class RecentSearchEntity(
    val id: String,
    val order: Long,
    val condition: CarConditionEnum,
    val cars: List<CarSelection>,
    val sort: SortFilter,
    val ranges: Map<String, Pair<String, String>>,
    val choices: List<Triple<String, String, String>>,
    val language: String,
)
