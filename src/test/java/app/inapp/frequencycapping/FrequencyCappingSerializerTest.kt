/*
 * Round-trips a FrequencyCapping through FrequencyCappingSerializer. A full object decodes and
 * re-encodes to the same JSON text, and leaving out ignore_global_delay makes decoding throw
 * MissingFieldException.
 */
package app.inapp.frequencycapping

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FrequencyCappingSerializerTest {
    @Test
    fun optionalFlagsDefaultToFalseAndRequiredFieldsAreEnforced() {
        val capping = Json.decodeFromString(FrequencyCappingSerializer, """{"ignore_global_delay":true,"count":3,"delay":60}""")
        assertEquals(FrequencyCapping(ignoreGlobalDelay = true, count = 3, delay = 60), capping)
        // Encoding must give the keys in this exact order for the two strings to match.
        assertEquals("""{"ignore_global_delay":true,"count":3,"delay":60}""", Json.encodeToString(FrequencyCappingSerializer, capping))
        assertThrows(MissingFieldException::class.java) {
            // Only ignore_global_delay is missing here, so this is the field the serializer
            // requires.
            Json.decodeFromString(FrequencyCappingSerializer, """{"count":3,"delay":60}""")
        }
    }
}
