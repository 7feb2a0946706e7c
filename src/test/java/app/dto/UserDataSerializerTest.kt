/*
 * Checks UserDataSerializer in both directions. Decoding skips unknown keys and leaves absent ones
 * at UserData's defaults. Encoding writes only the fields that differ from those defaults.
 */
package app.dto

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

// Depends on app/dto/UserDataSerializer.kt and app/dto/UserData.kt.
class UserDataSerializerTest {
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    @Test
    fun loginUserDecodesAndMissingKeysKeepDefaults() {
        val user = json.decodeFromString(
            UserDataSerializer,
            """{"id":7,"name":"Mona","email":"m@x.eg","emailVerified":true,"accessToken":"tok","isAgency":false,"unused":1}"""
        )
        assertEquals(7, user.id)
        assertEquals("tok", user.accessToken)
        assertEquals(true, user.emailVerified)
        // mobileVerified and agencyId are absent from the input, so they keep their defaults of
        // false and null.
        assertFalse(user.mobileVerified)
        assertNull(user.agencyId)
    }

    @Test
    fun defaultsAreLeftOutWhenEncoded() {
        val text = json.encodeToString(UserDataSerializer, UserData(id = 3, nameL1 = "منى"))
        assertEquals("""{"id":3,"nameL1":"منى"}""", text)
        // With only nameL1 set, displayName comes out as that L1 name after a round trip.
        assertEquals("منى", json.decodeFromString(UserDataSerializer, text).displayName)
    }
}
