package app.model3

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

// A stored event read without its time or its interactive flag: the time is the reading's, and
// the flag is worked out from the event's data point (an "N_I_E" of 1 marks it non-interactive).
class EventSerializerTest {
    @Test
    fun missingTimeAndFlagAreFilledIn() {
        val before = System.currentTimeMillis()
        val quiet = Json.decodeFromString(EventSerializer, """{"name": "sync", "attributes": {"N_I_E": 1}}""")
        val tapped = Json.decodeFromString(EventSerializer, """{"name": "tap", "attributes": {"id": 7}}""")

        assertEquals(false to true, quiet.isInteractiveEvent to tapped.isInteractiveEvent)
        assertEquals(true, quiet.time in before..System.currentTimeMillis())
        assertEquals(7, tapped.attributes.getInt("id"))
    }
}
