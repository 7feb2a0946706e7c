/*
 * Checks that a MyListingInfo with dynamic fields of mixed JSON kinds (a string, a number and an
 * array) survives two round trips unchanged. One goes through the Json that AppModule.provideJson
 * returns. The other goes through SerializableNavArgType, which writes the value into an Android
 * Bundle and reads it back. Equality with the original is the whole check, so any field lost or
 * reshaped on the way fails it.
 */
package app.dto

import android.os.Bundle
import app.core.AppModule
import app.postad.SerializableNavArgType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyListingInfoDynamicFieldsTest {
    @Test
    fun aListingWithDynamicFieldsRoundTripsThroughTheAppsJsonAndTheRouteArgument() {
        val info = MyListingInfo(
            12, 34, 5, mutableListOf(), "https://example.com/ad/12", 450000, MyListingLocation(1, "Cairo", "cairo"), "", "sell",
            MyListingStatus(1, "live", "Live", 1), MyListingDisposition(1, "live", "Live", "", ListingPermissions(true, true, true, true, true, true, true), null),
            emptyList(), contactDetails = ContactDetails("Mona", "+201001112223"), postedBy = PostedBy(5, "Mona", ""), postedAt = "",
            createdAt = "", expiryDate = "",
            dynamicFields = mapOf("color" to JsonPrimitive("red"), "year" to JsonPrimitive(2020), "features" to JsonArray(listOf(JsonPrimitive("abs")))),
        )
        // The service's, the preferences' and the drafts' Json.
        val json = AppModule.provideJson()
        assertEquals(info, json.decodeFromString(MyListingInfo.serializer(), json.encodeToString(MyListingInfo.serializer(), info)))
        // The TelvoZaRoute and PostAdForm routes' argument type.
        val bundle = Bundle()
        // put and get use the same key. This nav type is built over the default Json, not the
        // provided one, so both must treat the dynamic fields alike.
        SerializableNavArgType(Json).put(bundle, "myListingInfo", info)
        assertEquals(info, SerializableNavArgType(Json).get(bundle, "myListingInfo"))
    }
}
