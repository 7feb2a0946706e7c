/*
 * Decodes a price-stats response with its own serializer. It checks that each element of the
 * response array becomes an entry, in order, and that a missing avg_price is left null.
 */
package service.consumer.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// Depends on service/consumer/model/UsedCarPriceStatsResponseSerializer.kt and
// UsedCarPriceStatEntryDtoSerializer.kt (the used-car price history).
class UsedCarPriceStatsResponseTest {
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    @Test
    fun monthlyAveragesDecodeFromTheResponseArray() {
        val stats = json.decodeFromString(
            UsedCarPriceStatsResponseSerializer,
            """{"success":true,"response":[{"id":1,"avg_price":3500000000,"month":"2024-01"},{"month":"2024-02"}]}"""
        )
        assertEquals(listOf("2024-01", "2024-02"), stats.entries.map { it.month })
        // 3,500,000,000 is above Int's maximum of 2,147,483,647, so avgPrice has to decode as a
        // Long for this to match.
        assertEquals(3_500_000_000L, stats.entries[0].avgPrice)
        assertNull(stats.entries[1].avgPrice)
    }
}
