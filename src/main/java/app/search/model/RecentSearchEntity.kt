package app.search.model

import core.model.SortFilter
import core.model.enums.CarConditionEnum

/**
 * Each range maps a filter key to a closed float range, so both ends count as matches.
 */
data class RecentSearchEntity(
    val id: String,
    val order: Long,
    val condition: CarConditionEnum,
    val cars: List<String>,
    val sort: SortFilter,
    val ranges: Map<String, ClosedFloatingPointRange<Float>>,
    val choices: List<Map<String, String>>,
    val language: String,
)
