/*
 * Decodes a my-listing entry and a bare product with the types' serializers and checks that the
 * nested objects, lists and maps come through, and that fields absent from the input keep their
 * defaults.
 */
package app.listing.dto

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ListingResponseDecodingTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun myListingEntryDecodesThroughTheHandWrittenSerializers() {
        val body = """
            {"listing": {"id": 7, "title": "Car",
              "location": {"id": 3, "title": "Maadi", "breadcrumbs": [{"id": 1, "title": "Cairo", "level": 1}]},
              "platform_listings": [{"id": 9, "status": {"id": 2, "name": "Active", "slug": "active"},
                                     "products_information": [{"slug": "turbo", "is_applied": true}], "badges": [{"title": "New", "slug": "new"}]}]},
             "success": true}
        """.trimIndent()
        // The body nests listing, then location with breadcrumbs, and platform_listings with
        // status, products_information and badges, so each level's serializer is exercised.
        val entry = json.decodeFromString(ListingResponseDto.serializer(), body)
        val listing = entry.listing!!
        assertEquals(7, listing.id)
        assertEquals("Cairo", listing.locationDto!!.breadcrumbs!!.single().title)
        // Each !! and single() fails the test if a level decodes to null, or to a list that does
        // not hold exactly one element.
        val platform = listing.platformListings!!.single()!!
        assertEquals("active", platform.status!!.slug)
        // The snake_case key is_applied has to reach isApplied.
        assertEquals("turbo" to true, platform.productsInformation!!.single().let { it.slug to it.isApplied })
        assertEquals("new", platform.badges!!.single().slug)
    }

    @Test
    fun productWithoutDurationListsKeepsTheEmptyDefaults() {
        // Only id, slug and required_quantity are given, so every other property shows its
        // default.
        val product = json.decodeFromString(ProductDto.serializer(), """{"id": 1, "slug": "turbo", "required_quantity": {"1": 2}}""")
        // With no durations key in the input, the property keeps an empty list rather than null.
        assertEquals(emptyList<Int>(), product.freeAdPostingDurations)
        // required_quantity decodes as a map keyed by the string "1".
        assertEquals(2, product.requiredQuantity!!["1"])
        assertNull(product.isAddOn)
    }
}
