/*
 * Checks that a ListingRoute survives a JSON round trip through ListingRouteSerializer: the
 * encoded text holds only the three given arguments, and decoding gives back an equal route whose
 * unset make stays null.
 */
package app.dispatch

import core.model.enums.CarConditionEnum
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// Depends on app/dispatch/ListingRoute.kt, ListingRouteSerializer.kt, core/model/enums/CarConditionEnum.java.
class ListingRouteSerializerTest {
    @Test
    fun routeArgumentsSurviveEncoding() {
        val route = ListingRoute(maxPrice = 500000, maxCc = 1600, condition = CarConditionEnum.USED)
        val text = Json.encodeToString(ListingRouteSerializer, route)
        // The match is exact, so field order and the enum written by name both matter.
        assertEquals("""{"maxPrice":500000,"maxCc":1600,"condition":"USED"}""", text)
        val back = Json.decodeFromString(ListingRouteSerializer, text)
        assertEquals(route, back)
        assertNull(back.make)
    }
}
