/*
 * Writes one scoring function: a weight applied to listings priced within [margin] of [value];
 * margin 0 matches the exact price only.
 */
package app.listings

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

internal class WeightedFilter(
    private val weight: Int,
    private val value: Long,
    private val margin: Int,
) : (JsonObjectBuilder) -> Unit {
    override fun invoke(obj: JsonObjectBuilder) {
        obj.putJsonObject("filter", PriceRangeFilter(margin, value, 1))
        obj.put("weight", weight)
    }
}
