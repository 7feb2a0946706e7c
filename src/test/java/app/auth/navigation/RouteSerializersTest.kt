/*
 * Round-trips navigation routes through their hand-written serializers using the default Json.
 * Each test encodes a route, decodes it back, and checks which fields may be left out and which
 * ones make decoding throw MissingFieldException, whose missingFields names the absent key.
 */
package app.auth.navigation

import app.dispatch2.AddOrEditServiceRoute
import app.dispatch2.AddOrEditServiceRouteSerializer
import app.dispatch2.MaintenanceLogsRoute
import app.dispatch2.MaintenanceLogsRouteSerializer
import app.navigation.TelvoZaRoute
import app.navigation.TelvoZaRouteSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

// The hand-kept serializers of navigation routes: what is written, what is required on decode.
class RouteSerializersTest {
    private val json = Json

    @Test
    fun loginRouteRoundTripsAndLeavesOutUnsetInteractedFrom() {
        val route = LoginRoute(LoginOptions(true), SignUpOptions(true, false, true), null)
        val text = json.encodeToString(LoginRouteSerializer, route)
        // The two unset values are encoded differently: interactedFrom is left out entirely, while
        // postLoginRoute is written as an explicit null.
        assertFalse(text.contains("interactedFrom"))
        assertTrue(text.contains("\"postLoginRoute\":null"))
        val back = json.decodeFromString(LoginRouteSerializer, text)
        assertEquals(LoginOptions(true), back.loginOptions)
        assertTrue(back.signUpOptions.isMobileSignupAllowed && !back.signUpOptions.isEmailSignUpAllowed)
        assertNull(back.interactedFrom)
        // Cuts off the closing brace and appends an interactedFrom key, so the same text with that
        // key added decodes it as "sell".
        val from = json.decodeFromString(LoginRouteSerializer, text.dropLast(1) + ",\"interactedFrom\":\"sell\"}")
        assertEquals("sell", from.interactedFrom)
    }

    /**
     * A body without signUpOptions must fail, and the test passes only on MissingFieldException.
     */
    @Test(expected = MissingFieldException::class)
    fun loginRouteWithoutSignUpOptionsIsRejected() {
        json.decodeFromString(LoginRouteSerializer, """{"loginOptions":{"isSocialAuthAllowed":true},"postLoginRoute":"home"}""")
    }

    @Test
    fun signUpAndResetPasswordRoutesRequireTheirFields() {
        val signUp = SignUpRoute(SignUpOptions(false, true, false), "profile")
        val back = json.decodeFromString(SignUpRouteSerializer, json.encodeToString(SignUpRouteSerializer, signUp))
        assertEquals("profile", back.postLoginRoute)
        assertTrue(back.signUpOptions.isEmailSignUpAllowed)
        assertEquals("t0k", json.decodeFromString(ResetPasswordRouteSerializer, """{"token":"t0k"}""").token)
        try {
            json.decodeFromString(ResetPasswordRouteSerializer, "{}")
            // This line is reached only if the decode did not throw, so an accepted missing token
            // fails the test here.
            throw AssertionError("missing token accepted")
        } catch (e: MissingFieldException) {
            assertEquals(listOf("token"), e.missingFields)
        }
    }

    @Test
    fun maintenanceRoutesKeepRequiredFieldsAndOptionalCar() {
        val service = AddOrEditServiceRoute(4, "Corolla", "m.png", "t.png", 120000)
        val text = json.encodeToString(AddOrEditServiceRouteSerializer, service)
        // The route has no service object, and no key ending in service appears in the written
        // text.
        assertFalse(text.contains("service\""))
        assertEquals(service, json.decodeFromString(AddOrEditServiceRouteSerializer, text))
        try {
            json.decodeFromString(AddOrEditServiceRouteSerializer, """{"carId":4,"carName":"C","carModelLogo":"m","carMakeLogo":"t"}""")
            throw AssertionError("missing kmsDriven accepted")
        } catch (e: MissingFieldException) {
            // The body gives the other four fields, so kmsDriven alone is reported missing.
            assertEquals(listOf("kmsDriven"), e.missingFields)
        }
        assertEquals(MaintenanceLogsRoute(8), json.decodeFromString(MaintenanceLogsRouteSerializer, """{"carId":8}"""))
        // myListingInfo is optional: an empty object decodes to null, and a default route encodes
        // to "{}".
        assertNull(json.decodeFromString(TelvoZaRouteSerializer, "{}").myListingInfo)
        assertEquals("{}", json.encodeToString(TelvoZaRouteSerializer, TelvoZaRoute()))
    }
}
