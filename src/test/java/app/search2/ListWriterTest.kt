package app.search2

import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

// The search query's "terms" clauses: a filter group's slugs, and the chosen cars' ids (model ids
// written as ints).
class ListWriterTest {
    @Test
    fun writesTheTermsClauseOfItsField() {
        assertEquals(
            """{"terms":{"body_type.slug":["suv","coupe"]}}""",
            buildJsonObject { ListWriter(listOf("suv", "coupe"), 5)(this) }.toString()
        )
        assertEquals(
            """{"terms":{"model.id":[50,7]}}""",
            buildJsonObject { ListWriter(listOf(50L, 7.9), 23)(this) }.toString()
        )
    }
}
