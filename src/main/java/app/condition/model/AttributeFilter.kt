package app.condition.model

import kotlinx.serialization.json.JsonElement

/**
 * One attribute condition of a campaign: the attribute [name], the [operator], the filter [value]
 * (and the upper bound [value1] of a range), the [valueType] of a date value, whether text is
 * compared [caseSensitive], whether the result is negated, and for array attributes the
 * [arrayFilterType].
 */
class AttributeFilter(
    val name: String,
    val operator: FilterOperator,
    val value: JsonElement?,
    val value1: JsonElement?,
    val valueType: ValueType?,
    val caseSensitive: Boolean?,
    val negate: Boolean,
    val arrayFilterType: ArrayFilterType?,
)
