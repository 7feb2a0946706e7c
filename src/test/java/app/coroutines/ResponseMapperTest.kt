package app.coroutines

import app.listing.DynamicSection
import app.listing.Features
import java.util.AbstractMap.SimpleEntry
import org.junit.Assert.assertEquals
import org.junit.Test

// The offer page's feature groups (mode 18) are ordered by the section id of their first feature;
// a group whose first feature has no section id, or that has no feature, comes last.
class ResponseMapperTest {
    private fun group(name: String, vararg sections: Int?) =
        SimpleEntry(name, sections.map { Features(null, null, name, null, dynamicSection = DynamicSection(it)) })

    @Test
    fun featureGroupsFollowTheSectionOfTheirFirstFeature() {
        val groups = listOf(group("none", null, 1), group("engine", 3, 0), group("empty"), group("body", 1))
        assertEquals(listOf("body", "engine", "none", "empty"), groups.sortedWith(ResponseMapper(18)).map { it.key })
    }
}
