/*
 * Calls QueryParamUpdater with a selected flag, the param map, a chip value, a report callback and
 * a kind. The map stores ranges as (from, to) pairs. A chip sets an empty lower bound and its
 * value as the upper bound, so the range is open below.
 */
package app.carsearch

import androidx.compose.runtime.mutableStateMapOf
import org.junit.Assert.assertEquals
import org.junit.Test

// Depends on app/carsearch/QueryParamUpdater.java (the max-price and engine-size chips).
class QueryParamUpdaterTest {
    private val params = mutableStateMapOf<String, Pair<String, String>>()
    private val reported = mutableListOf<Pair<Any?, Any?>>()
    private val callback = { key: Any?, value: Any? -> reported.add(key to value) }

    @Test
    fun budgetChipSetsAnOpenEndedPriceAndTappingItAgainClearsIt() {
        // When not selected, this adds price ("", "500000"). Passing true then removes the key,
        // and both calls report the same pair.
        QueryParamUpdater(false, params, 500000, callback, 0)()
        assertEquals(mapOf("price" to ("" to "500000")), params.toMap())
        QueryParamUpdater(true, params, 500000, callback, 0)()
        assertEquals(emptyMap<String, Pair<String, String>>(), params.toMap())
        assertEquals(listOf<Pair<Any?, Any?>>("price" to "500000", "price" to "500000"), reported)
    }

    @Test
    fun engineChipStoresPowerButReportsCcRanges() {
        // Kind 1 writes under "power" but reports "cc_ranges", so the map key and the reported
        // name differ.
        QueryParamUpdater(false, params, 1600, callback, 1)()
        assertEquals(mapOf("power" to ("" to "1600")), params.toMap())
        assertEquals(listOf<Pair<Any?, Any?>>("cc_ranges" to "1600"), reported)
    }
}
