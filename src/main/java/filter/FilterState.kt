/*
 * Holds one set of car search filter choices as an immutable value; only makes must be given, and
 * every other field has a default.
 */
package filter

import core.model.enums.CarConditionEnum
import domain.make.Make
import model.Model

/**
 * As a data class it is changed through copy(), and two states are equal when all six fields
 * match.
 */
data class FilterState(
    val makes: List<Make>,
    val models: List<Model> = emptyList(),
    val condition: CarConditionEnum = CarConditionEnum.ALL,
    val yearRange: Pair<String, String>? = null,
    val bodyTypes: List<String> = emptyList(),
    val isImported: Boolean = false
)
