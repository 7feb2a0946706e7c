/*
 * Decodes a JSON health object holding fields from each score group and checks that each value
 * lands in its own property and that a score missing from the input stays null.
 */
package app.listing.dto

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// Depends on app/listing/dto/HealthSerializer.kt (the listing health scores).
class HealthSerializerTest {
    @Test
    fun eachScoreGroupLandsInItsOwnFields() {
        // ignoreUnknownKeys makes the decoder skip any key that Health does not declare instead of
        // failing.
        val health = Json { ignoreUnknownKeys = true }.decodeFromString<Health>(
            """{"age":3,"age_title_l1":"العمر","features_percentage_score":70,"features_classification":"good",
               "unique_images":5,"unique_images_message":"Add photos","overall_score":82,"overall_classification":"great"}"""
        )
        assertEquals(3, health.age)
        assertEquals("العمر", health.ageTitleL1)
        assertEquals(70, health.featuresPercentageScore)
        assertEquals("good", health.featuresClassification)
        assertEquals(5, health.uniqueImages)
        assertEquals("Add photos", health.uniqueImagesMessage)
        assertEquals(82, health.overallScore)
        assertEquals("great", health.overallClassification)
        // The input has no overall_percentage_score key, so this property keeps its null.
        assertNull(health.overallPercentageScore)
    }
}
