/*
 * Checks the price clause PriceRangeFilter writes. The bounds are the second argument plus or
 * minus the first, and the third argument picks a bare or range-wrapped object.
 */
package app.listings

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.Assert.assertEquals
import org.junit.Test

class PriceRangeFilterTest {
    @Test
    fun priceBoundsAreClampedAtZeroBelowOnly() {
        // 500 − 800 = −300 is raised to 0, while 500 + 800 = 1300 is left as is.
        val json = buildJsonObject { PriceRangeFilter(800, 500L, 3)(this) }
        val price = json["price"]!!.jsonObject
        assertEquals(0L, price["gte"]!!.jsonPrimitive.long)
        assertEquals(1300L, price["lte"]!!.jsonPrimitive.long)
    }

    @Test
    fun rangeVariantWrapsThePriceClause() {
        val json = buildJsonObject { PriceRangeFilter(100, 1000L, 1)(this) }
        val price = json["range"]!!.jsonObject["price"]!!.jsonObject
        assertEquals(900L, price["gte"]!!.jsonPrimitive.long)
    }
}
