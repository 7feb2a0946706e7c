/*
 * Round-trips a SettingsEntry through the custom serializer with the default Json. It checks the
 * exact keys and order written, and which fields come back when read.
 */
package app.data.model

import app.serialization2.Identifiers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class FrequencyCappingUserActivityPayloadSerializerTest {
    private val query = JsonObject(mapOf("screen" to JsonPrimitive("home")))
    private val frequency = JsonObject(mapOf("count" to JsonPrimitive(2)))

    @Test
    fun identifiersAreWrittenOnlyWhenPresentAndReadBack() {
        // With null identifiers, the key is left out entirely rather than written as null.
        val withoutIds = Json.encodeToString(FrequencyCappingUserActivityPayloadSerializer, SettingsEntry(query, null, frequency))
        assertFalse(withoutIds.contains("identifiers"))

        val entry = SettingsEntry(query, Identifiers(mapOf("uid" to "u-1")), frequency)
        val text = Json.encodeToString(FrequencyCappingUserActivityPayloadSerializer, entry)
        // Pins the key order (query_params, identifiers, frequency_data) and the compact form
        // without spaces.
        assertEquals("""{"query_params":{"screen":"home"},"identifiers":{"uid":"u-1"},"frequency_data":{"count":2}}""", text)
        val back = Json.decodeFromString(FrequencyCappingUserActivityPayloadSerializer, text)
        // The decoded identifiers land in config and the frequency data in target.
        assertEquals(Identifiers(mapOf("uid" to "u-1")), back.config)
        assertEquals(frequency, back.target)
    }
}
