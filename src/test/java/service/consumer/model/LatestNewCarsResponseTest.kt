/*
 * Decodes one new car from a home-screen response and checks how its fields map: the localised
 * title and category name, the prices, the make slug, and the values taken by keys the payload
 * leaves out.
 */
package service.consumer.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// Depends on service/consumer/model/LatestNewCarResponseSerializer.kt, DynamicFieldResponseSerializer.kt,
// ListingCategoryResponseSerializer.kt (the home screen's latest new cars).
class LatestNewCarsResponseTest {
    @Test
    fun newCarDecodesWithMakePricesAndCategory() {
        // ignoreUnknownKeys stops payload keys the model lacks from failing the decode.
        // coerceInputValues turns a null for a non-nullable field into that field's default.
        val cars = Json { ignoreUnknownKeys = true; coerceInputValues = true }.decodeFromString<LatestNewCarsResponse>(
            """{"pagination":null,"listings":[{"id":"nc-1","title":"Kia Sportage","title_l1":"كيا سبورتاج",
               "min_market_price":1500000.0,"max_official_price":1650000.0,"launch_date":"2024-03",
               "make":{"id":2,"label":"Kia","slug":"kia","label_l1":"كيا"},"variant_count":4,"discount":0,
               "listing_category":{"id":1,"name":"Cars","name_l1":"سيارات","logo_url":null}}]}"""
        )
        val car = cars.listings!!.single()
        assertEquals("كيا سبورتاج", car.titleL1)
        assertEquals(1500000.0, car.minMarketPrice!!, 0.0)
        assertEquals(1650000.0, car.maxOfficialPrice!!, 0.0)
        // This key is absent from the payload, so it decodes as null.
        assertNull(car.maxMarketPrice)
        assertEquals("kia", car.make!!.slug)
        assertEquals(4, car.variantCount)
        assertEquals("سيارات", car.listingCategoryResponse!!.nameL1)
        // No image key is sent, so the image list must default to empty rather than null.
        assertEquals(emptyList<NewListingImageResponse>(), car.newListingImage)
    }
}
