/*
 * Checks how InAppConfigSerializer and TrackingOptOutConfig's generated serializer decode opt-out
 * activity lists. It also checks that the merged name collections place DefaultOptOutActivities
 * after the decoded names.
 */
package app.config

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

// Opt-out activities of the in-app and tracking configs: decoded names first, SDK defaults after.
class OptOutConfigTest {
    @Test
    fun inAppConfigDefaultsAndMergesOptOutNames() {
        val empty = Json.decodeFromString(InAppConfigSerializer, "{}")
        assertEquals(emptyList<String>(), empty.optOutActivities)
        assertFalse(empty.isShowInAppInNewActivityEnabled)
        // An empty object decodes to an empty optOutActivities list, yet optOutActivityNames still
        // holds every SDK default.
        assertEquals(DefaultOptOutActivities.toList(), empty.optOutActivityNames.toList())
        val sdk = DefaultOptOutActivities.first()
        // The first SDK default is listed again among the decoded names. The expected result
        // ["a.Splash"] + defaults shows that it appears only once after the merge.
        val config = Json.decodeFromString(InAppConfigSerializer, """{"optOutActivities":["a.Splash","$sdk"]}""")
        assertEquals(listOf("a.Splash") + DefaultOptOutActivities, config.optOutActivityNames.toList())
        // The defaults-only config encodes to "{}", so no default value is written.
        assertEquals("{}", Json.encodeToString(InAppConfigSerializer, empty))
    }

    @Test
    fun trackingConfigRequiresAllFieldsAndAddsDefaults() {
        val text = """{"isCarrierTrackingEnabled":true,"isDeviceAttributeTrackingEnabled":false,"optOutActivities":["a.Pay"],
            "screenNameTrackingConfig":{"isPackageFilteringEnabled":true,"whitelistedPackages":["a"]}}"""
        val config = Json.decodeFromString(TrackingOptOutConfig.serializer(), text)
        assertEquals(listOf("a.Pay") + DefaultOptOutActivities, config.optOutActivitySet.toList())
        try {
            // Every field is present except screenNameTrackingConfig, which therefore has no
            // default.
            Json.decodeFromString(TrackingOptOutConfig.serializer(), """{"isCarrierTrackingEnabled":true,"isDeviceAttributeTrackingEnabled":false,"optOutActivities":[]}""")
            // AssertionError is not a MissingFieldException, so it escapes the catch and fails the
            // test.
            throw AssertionError("missing screenNameTrackingConfig accepted")
        } catch (e: MissingFieldException) {
            // missingFields must name exactly this one field.
            assertEquals(listOf("screenNameTrackingConfig"), e.missingFields)
        }
    }
}
