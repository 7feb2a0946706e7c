/*
 * Decodes the listing API's delete-reasons reply and its single-listing reply. It checks that
 * snake_case wire keys such as name_l1, text_required, title_l1, loc_1, listing_category and
 * classification_scope reach their camelCase properties, and that nested breadcrumbs decode into
 * objects.
 */
package app.dto2

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// Depends on app/dto2 DeleteReasonsResponse(+Serializer), ReasonDto(+Serializer), ListingResponse, ListingDto2,
// LocationDto(+Serializer) and ListingCategoryDto(+Serializer): the replies of the listing API (DeletionService).
class ListingResponsesTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun deleteReasonsDecodeAsReasonObjects() {
        val response = json.decodeFromString(
            DeleteReasonsResponse.serializer(),
            """{"success":true,"reasons":[{"id":4,"name":"Sold","name_l1":"بيعت","slug":"sold","text_required":false}]}"""
        )
        // reasons is nullable. The reply holds one reason, so single() also checks that none was
        // duplicated or dropped.
        val reason = response.reasons!!.single()
        assertEquals(4, reason.id)
        assertEquals("بيعت", reason.nameL1)
        assertEquals(false, reason.textRequired)
    }

    @Test
    fun listingLocationAndCategoryUseTheirWireNames() {
        val listing = json.decodeFromString(
            ListingResponse.serializer(),
            """{"success":true,"listing":{"id":9,
               "location":{"id":2,"title_l1":"القاهرة","loc_1":5,"breadcrumbs":[{"id":1,"title":"Egypt","level":1}]},
               "listing_category":{"id":3,"name_l1":"سيارات","breadcrumbs":[{"id":1,"name":"Cars"}],"classification_scope":[7]}}}"""
        ).listingDto!!
        val location = listing.locationDto!!
        assertEquals("القاهرة", location.titleL1)
        // loc_1 decodes to a Long, hence 5L; an Int 5 would not be equal to it.
        assertEquals(5L, location.loc1)
        assertEquals("Egypt", (location.breadcrumbsDto!!.single() as LocationBreadcrumbDto).title)
        val category = listing.listingCategoryDto!!
        assertEquals("سيارات", category.nameL1)
        // classification_scope [7] decodes as a list of Long.
        assertEquals(listOf(7L), category.classificationScope)
        // The listing carries no posted_by object, so postedByDto stays null.
        assertNull(listing.postedByDto)
    }
}
