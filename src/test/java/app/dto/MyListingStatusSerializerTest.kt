/*
 * Exercises the hand-written MyListingStatusSerializer directly. A full object decodes to the
 * matching data class. An object without "name" fails with a MissingFieldException whose
 * missingFields lists that key.
 */
package app.dto

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

// Depends on app/dto/MyListingStatusSerializer.kt.
class MyListingStatusSerializerTest {
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    @Test
    fun statusDecodes() {
        val status = json.decodeFromString(MyListingStatusSerializer, """{"id":2,"slug":"live","name":"Live","totalAds":9}""")
        assertEquals(MyListingStatus(id = 2, slug = "live", name = "Live", totalAds = 9), status)
    }

    @Test
    fun missingNameIsReportedAsAMissingField() {
        val e = assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(MyListingStatusSerializer, """{"id":2,"slug":"live","totalAds":9}""")
        }
        // The input omits only "name", so the reported list holds exactly that one key.
        assertEquals(listOf("name"), e.missingFields)
    }
}
