/*
 * Round-trips NotificationConfig through NotificationConfigSerializer with the default Json.
 * Decoding fills absent keys with defaults, and encoding writes only the fields that differ from
 * them.
 */
package app.config

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// Depends on app/config/NotificationConfigSerializer.kt and NotificationConfig.kt.
class NotificationConfigSerializerTest {
    @Test
    fun absentKeysTakeTheirDefaults() {
        val config = Json.decodeFromString(NotificationConfigSerializer, """{"smallIcon":5,"isLargeIconDisplayEnabled":false}""")
        assertEquals(5, config.smallIcon)
        // largeIcon is absent from the input, so it takes its default of -1.
        // isBuildingBackStackEnabled, also absent, defaults to true.
        assertEquals(-1, config.largeIcon)
        assertTrue(config.isBuildingBackStackEnabled)
        assertFalse(config.isLargeIconDisplayEnabled)
        assertFalse(config.isMultipleNotificationInDrawerEnabled)
    }

    @Test
    fun onlyValuesOtherThanDefaultsAreWritten() {
        val text = Json.encodeToString(
            NotificationConfigSerializer,
            NotificationConfig(notificationColor = 7, isBuildingBackStackEnabled = false, isDirectPostingForHeadsUpEnabled = true)
        )
        // The string is compared exactly, so both the omission of default values and the key order
        // matter.
        assertEquals("""{"notificationColor":7,"isBuildingBackStackEnabled":false,"isDirectPostingForHeadsUpEnabled":true}""", text)
    }
}
