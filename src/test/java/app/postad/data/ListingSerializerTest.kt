/*
 * Checks the exact JSON body that ListingSerializer writes for a Listing. Keys come out in
 * snake_case, unset fields are left out rather than written as null, images become a list of
 * objects, and the dynamic map is nested under dynamic_fields. The whole string is compared, so
 * key order matters.
 */
package app.postad.data

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

// Depends on app/postad/data/ListingSerializer.kt, ListingImageSerializer.kt, DynamicDataSerializer.kt
// (the body of the post-ad / edit-ad request).
class ListingSerializerTest {
    @Test
    fun postAdBodyCarriesImagesAndDynamicFieldsAndLeavesOutUnsetParts() {
        val listing = Listing(
            listingCategoryId = 1, locationId = 12, price = 500000L,
            listingImagesAttributes = listOf(ListingImage(name = "front.jpg", isMainImage = true, order = 0)),
            dynamicData = DynamicData(mapOf("make" to JsonPrimitive("toyota"), "year" to JsonPrimitive(2020))),
        )
        assertEquals(
            """{"listing_category_id":1,"location_id":12,"price":500000,""" +
                """"listing_images_attributes":[{"name":"front.jpg","is_main_image":true,"order":0}],""" +
                """"dynamic_data":{"dynamic_fields":{"make":"toyota","year":2020}}}""",
            Json.encodeToString(ListingSerializer, listing)
        )
    }

    @Test
    fun removedImageIsSentWithItsIdAndDestroyFlag() {
        // As the expected body shows, the positional arguments are id 9, name, main flag false,
        // order 2, and a true value sent as _destroy.
        val body = Json.encodeToString(ListingSerializer, Listing(listingImagesAttributes = listOf(ListingImage(9L, "old.jpg", false, 2, true))))
        assertEquals("""{"listing_images_attributes":[{"id":9,"name":"old.jpg","is_main_image":false,"order":2,"_destroy":true}]}""", body)
    }
}
