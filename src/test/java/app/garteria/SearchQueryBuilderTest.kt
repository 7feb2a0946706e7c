/*
 * Builds bool queries through two SearchQueryBuilder functions that write into a JsonObject
 * builder, then reads back the slugs in their term clauses and where each clause sits.
 */
package app.garteria

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

// Depends on app/garteria/SearchQueryBuilder.kt.
class SearchQueryBuilderTest {
    /**
     * Reads the value of a {"term": {key: value}} clause. The !! calls make a missing term or key
     * fail the test.
     */
    private fun JsonObject.term(key: String) = this["term"]!!.jsonObject[key]!!.jsonPrimitive.content

    @Test
    fun usedSignatureQueryMustMatchBothTerms() {
        val query = buildJsonObject { SearchQueryBuilder.carFilterStateReducer(this) }
        // must is an array here, and its order is checked: the condition term first, the product
        // slug second.
        val must = query["bool"]!!.jsonObject["must"]!!.jsonArray.map { it.jsonObject }
        assertEquals("used", must[0].term("condition.slug"))
        assertEquals("signature-listing", must[1].term("products_information.slug"))
    }

    @Test
    fun usedQueryExcludesTurboAndSignatureListings() {
        // In this query must is a single object rather than an array.
        val bool = buildJsonObject { SearchQueryBuilder.jobWorkDuration(this) }["bool"]!!.jsonObject
        assertEquals("used", bool["must"]!!.jsonObject.term("condition.slug"))
        val mustNot = bool["must_not"]!!.jsonArray.map { it.jsonObject.term("products_information.slug") }
        // must_not lists two product slugs, compared in order.
        assertEquals(listOf("turbo", "signature-listing"), mustNot)
    }
}
