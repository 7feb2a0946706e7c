/*
 * Records a past search: its condition, selected cars, sort option, and untyped ranges and
 * choices.
 */
package app.search4

import core.model.enums.CarConditionEnum

data class RecentSearch(
    val id: String,
    val condition: CarConditionEnum,
    val cars: ArrayList<CarSelection>,
    val sort: OptionModel,
    val ranges: Map<*, *>,
    val choices: List<*>
)
