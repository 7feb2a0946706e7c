package filter

import core.model.enums.CarConditionEnum
import ranges.YearRange

/**
 * Only makes is required; an empty list for models or bodyTypes, null yearRange mean no
 * restriction.
 */
data class FilterState(
    val makes: List<Make>,
    val models: List<Model> = emptyList(),
    val condition: CarConditionEnum = CarConditionEnum.ALL,
    val yearRange: YearRange? = null,
    val bodyTypes: List<BodyTypeEnum> = emptyList(),
    val isImported: Boolean = false
)
