/*
 * Invokes each query builder on a kotlinx JsonObjectBuilder or JsonArrayBuilder and walks the tree
 * it writes key by key. This pins the exact Elasticsearch-style layout: key names, array positions
 * and counts. Missing keys fail through the `!!` and `jsonObject` casts rather than through
 * assertions.
 */
package app.listings

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.Assert.assertEquals
import org.junit.Test

// The similar-listings queries of app/listings: FunctionScoreQuery (price bands), BoolQueryBuilder
// (same make/model), ListingQueryWriter (excluding the listing itself).
class ListingQueriesTest {
    /**
     * Throws if the key is absent or its value is not an object, which fails the test.
     */
    private fun JsonObject.obj(key: String) = this[key]!!.jsonObject

    @Test
    fun functionScoreWeightsPriceBandsAndExcludesTheListing() {
        // Listing 77, price 10000 and 1 as the third argument.
        val json = buildJsonObject { FunctionScoreQuery(77, 10000L, 1)(this) }.obj("function_score")
        val bool = json.obj("query").obj("bool")
        assertEquals(77, bool["must_not"]!!.jsonArray[0].jsonObject.obj("term")["listing_id"]!!.jsonPrimitive.int)
        // The bool query holds one must_not term for the listing and two must clauses.
        assertEquals(2, bool["must"]!!.jsonArray.size)
        val functions = json["functions"]!!.jsonArray
        // Twenty-one weighted price bands.
        assertEquals(21, functions.size)
        val exact = functions[0].jsonObject
        assertEquals(100, exact["weight"]!!.jsonPrimitive.int)
        // The first band has weight 100 and only an upper bound equal to the price.
        assertEquals(10000L, exact.obj("filter").obj("range").obj("price")["lte"]!!.jsonPrimitive.long)
        val widest = functions[20].jsonObject
        assertEquals(1, widest["weight"]!!.jsonPrimitive.int)
        val price = widest.obj("filter").obj("range").obj("price")
        assertEquals(6000L, price["gte"]!!.jsonPrimitive.long)
        // The widest band has weight 1 and spans 4000 either side of 10000.
        assertEquals(14000L, price["lte"]!!.jsonPrimitive.long)
        assertEquals(90, functions[2].jsonObject["weight"]!!.jsonPrimitive.int)
        // With "max", a listing that falls in several bands scores the highest matching weight.
        // With "replace", that weight replaces the query score.
        assertEquals("max", json["score_mode"]!!.jsonPrimitive.content)
        assertEquals("replace", json["boost_mode"]!!.jsonPrimitive.content)
    }

    @Test
    fun boolQueryMatchesMakeAndModelAndExcludesTheListing() {
        // Listing 5, year 12, third argument 1, make "toyota" and model "corolla".
        val bool = buildJsonObject { BoolQueryBuilder(5, 12, 1, "toyota", "corolla")(this) }.obj("bool")
        // At least two of the three should terms (make, model, year) must match.
        assertEquals(2, bool["minimum_should_match"]!!.jsonPrimitive.int)
        assertEquals("used", bool["must"]!!.jsonArray[0].jsonObject.obj("term")["condition.slug"]!!.jsonPrimitive.content)
        val notList = bool["must_not"]!!.jsonArray
        // With 1 as the third argument, the listing itself is the only exclusion.
        assertEquals(1, notList.size)
        assertEquals(5, notList[0].jsonObject.obj("term")["listing_id"]!!.jsonPrimitive.int)
        val should = bool["should"]!!.jsonArray
        assertEquals("toyota", should[0].jsonObject.obj("term")["make.slug"]!!.jsonPrimitive.content)
        assertEquals("corolla", should[1].jsonObject.obj("term")["model.slug"]!!.jsonPrimitive.content)
        assertEquals(12, should[2].jsonObject.obj("term")["year"]!!.jsonPrimitive.int)
    }

    @Test
    fun secondaryBoolQueryAlsoExcludesSignatureListings() {
        // With 3 as the third argument, must_not gains a second term that excludes signature
        // listings.
        val bool = buildJsonObject { BoolQueryBuilder(9, 4, 3, "kia", "rio")(this) }.obj("bool")
        val notList = bool["must_not"]!!.jsonArray
        assertEquals(9, notList[0].jsonObject.obj("term")["listing_id"]!!.jsonPrimitive.int)
        assertEquals("signature-listing", notList[1].jsonObject.obj("term")["products_information.slug"]!!.jsonPrimitive.content)
    }

    @Test
    fun writerEntryPointsBuildTheirTerms() {
        // The receiver picks the output. In an object builder the writer emits a year term from
        // its first argument.
        val year = buildJsonObject { ListingQueryWriter(2020, 99)(this) }
        assertEquals(2020, year.obj("term")["year"]!!.jsonPrimitive.int)
        // In an array builder it appends a listing_id term from its first argument.
        val arr = buildJsonArray { ListingQueryWriter(3, 7)(this) }
        assertEquals(3, arr[0].jsonObject.obj("term")["listing_id"]!!.jsonPrimitive.int)
    }
}
