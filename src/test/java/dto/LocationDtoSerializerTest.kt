/*
 * Checks that LocationDTO survives JSON: a full payload with snake_case keys, nested coordinates
 * and a hierarchy list decodes into the expected values, and encoding leaves null fields out and
 * decodes back equal. Both tests share one Json instance that skips unknown keys and coerces
 * unusable input values.
 */
package dto

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

// Depends on dto/LocationDtoSerializer.kt, CoordinatesDtoSerializer.kt, HierarchyDtoSerializer.kt.
class LocationDtoSerializerTest {
    /**
     * ignoreUnknownKeys lets the payload's "extra" key be skipped, since LocationDTO has no
     * property for it; without this option decoding would throw.
     */
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    @Test
    fun locationPayloadDecodesWithCoordinatesAndHierarchy() {
        val location = json.decodeFromString<LocationDTO>(
            """{"id":12,"title":"Maadi","title_l1":"المعادي","level":2,"slug":"maadi",
               "coordinates":{"lat":29.96,"lon":31.25},"allow_posting":true,"extra":1,
               "hierarchy":[{"id":1,"level":1,"title":"Cairo","title_l1":"القاهرة","slug":"cairo"}]}"""
        )
        assertEquals("المعادي", location.titleL1)
        assertEquals(CoordinatesDTO(29.96, 31.25), location.coordinates)
        // The hierarchy list holds exactly one entry, and single() fails otherwise; the entry is
        // compared by value against a fully built HierarchyDto.
        assertEquals(HierarchyDto(1, 1, "Cairo", "القاهرة", "cairo"), location.hierarchy!!.single())
        assertEquals(true, location.allowPosting)
    }

    @Test
    fun nullFieldsAreLeftOutWhenEncoded() {
        // lon is null here, so the encoded text must carry no "lon" key at all rather than an
        // explicit null.
        val location = LocationDTO(5, "Giza", null, null, null, null, CoordinatesDTO(30.0, null), null, null, false)
        val text = json.encodeToString(LocationDTO.serializer(), location)
        assertFalse(text.contains("title_l1"))
        assertFalse(text.contains("lon"))
        // Decoding the text back gives an equal object, so absent keys come back as null.
        assertEquals(location, json.decodeFromString<LocationDTO>(text))
    }
}
