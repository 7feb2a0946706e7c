/*
 * Checks SignUpRequest's JSON both ways: encoding writes only the fields it was given, and
 * decoding demands the password.
 */
package app.auth.model

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

// Depends on app/auth/model/SignUpRequestSerializer.kt.
class SignUpRequestSerializerTest {
    @Test
    fun emailSignUpBodyLeavesOutTheMobile() {
        val body = Json.encodeToString(SignUpRequest.serializer(), SignUpRequest(email = "a@b.eg", pass = "secret1", name = "Ali"))
        // The expected text has no mobile key at all, not even a null one, because no mobile is
        // passed.
        assertEquals("""{"email":"a@b.eg","pass":"secret1","name":"Ali"}""", body)
    }

    @Test
    fun bodyWithoutPasswordIsRejected() {
        val e = assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(SignUpRequest.serializer(), """{"mobile":"0100","name":"Ali"}""")
        }
        // Only "pass" is listed, so a body with a mobile and a name but no email lacks nothing
        // else.
        assertEquals(listOf("pass"), e.missingFields)
    }
}
