/*
 * Calls FilterToggle, built from the selected-filter list, a report callback and a kind number, on
 * one chip value at a time. Selected entries are (key, value, label) triples. Kind 0 turns a
 * BodyType into key "body", while kind 3 takes a triple as it is and reports it under "special".
 */
package app.carsearch

import androidx.compose.runtime.mutableStateListOf
import app.listing.BodyType
import org.junit.Assert.assertEquals
import org.junit.Test

// Depends on app/carsearch/FilterToggle.kt (the filter chips of the car search screen).
class FilterToggleTest {
    private val selected = mutableStateListOf<Triple<String, String, String>>()
    private val reported = mutableListOf<Pair<Any?, Any?>>()
    /**
     * A new FilterToggle is made for each tap, so state carries over only through selected and
     * reported.
     */
    private fun toggle(kind: Int) = FilterToggle(selected, { key, value -> reported.add(key to value) }, kind)

    @Test
    fun secondTapOnABodyTypeRemovesIt() {
        val suv = BodyType(id = 3, slug = "suv", label = "SUV")
        toggle(0)(suv)
        assertEquals(listOf(Triple("body", "suv", "SUV")), selected.toList())
        // Tapping the same body type again removes its triple. Every tap reports, so there are two
        // reports: one for the add and one for the remove.
        toggle(0)(suv)
        assertEquals(emptyList<Triple<String, String, String>>(), selected.toList())
        assertEquals(listOf("body" to "SUV", "body" to "SUV"), reported)
    }

    @Test
    fun missingLabelIsStoredEmptyAndReportedAsTheSlug() {
        // Without a label, the stored triple holds an empty label, but the report falls back to
        // the slug.
        toggle(0)(BodyType(slug = "coupe"))
        assertEquals(Triple("body", "coupe", ""), selected.single())
        assertEquals("body" to "coupe", reported.single())
    }

    @Test
    fun specialFilterIsToggledAsGiven() {
        toggle(3)(Triple("kasr_zero", "true", "Zero km"))
        assertEquals(Triple("kasr_zero", "true", "Zero km"), selected.single())
        assertEquals("special" to "Zero km", reported.single())
    }
}
