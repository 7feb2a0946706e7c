package app.dto

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

// The search reply names a listing's badges "badges" and its make "make", and carries image objects;
// its L1 labels come under "label_l1".
class ListingModelDtoWireTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun listingDecodesBadgesMakeAndImages() {
        val dto = json.decodeFromString(
            ListingModelDto.serializer(),
            """{"id":3,"badges":[{"title":"Hot","title_l1":"مميز","slug":"hot"}],"make":{"id":1,"slug":"kia","label":"Kia","label_l1":"كيا"},"images":[{"id":8,"uuid":"u","is_main":1}],
              |"condition":{"label":"Used","label_l1":"مستعمل"},"taxi":{"label":"Taxi","label_l1":"تاكسي"},"financed":{"label":"Financed","label_l1":"ممول"}}""".trimMargin()
        )
        assertEquals("hot", dto.sellableBadges.single().slug)
        assertEquals("كيا", dto.vehicleMake?.labelL1)
        assertEquals(1, dto.images.size)
        // Its condition, taxi and financed marks carry their L1 labels under "label_l1", as its other fields do.
        assertEquals(listOf("مستعمل", "تاكسي", "ممول"), listOf(dto.condition?.labelL1, dto.taxi?.labelL1, dto.financed?.labelL1))
    }
}
