/*
 * Writes a price range clause: variant 1 gives {"range": {"price": {"gte": …, "lte": …}}}, going
 * through variant 2 for the price key and variant 0 for the bounds.
 */
package app.listings

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.putJsonObject

internal class PriceRangeFilter(
    private val margin: Int,
    private val value: Long,
    private val variant: Int,
) : (JsonObjectBuilder) -> Unit {
    override fun invoke(obj: JsonObjectBuilder) {
        when (variant) {
            0 -> {
                val marginAbs = margin.toLong()
                // The lower bound stops at 0: value 500 with margin 800 gives gte 0 and lte 1300.
                obj.put("gte", JsonPrimitive((value - marginAbs).coerceAtLeast(0L)))
                obj.put("lte", JsonPrimitive(value + marginAbs))
            }
            1 -> {
                obj.putJsonObject("range", PriceRangeFilter(margin, value, 2))
            }
            else -> {
                obj.putJsonObject("price", PriceRangeFilter(margin, value, 0))
            }
        }
    }
}
