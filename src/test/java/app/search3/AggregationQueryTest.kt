package app.search3

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

// The transmission aggregation pages a composite over transmission.id and keeps one hit's
// transmission fields per bucket, the "_source" that ResponseMapper reads.
class AggregationQueryTest {
    @Test
    fun transmissionAggregation() {
        val agg = buildJsonObject { TermsQueryBuilder(26).invoke(this) }["agg_field"]!!.jsonObject
        val source = agg["composite"]!!.jsonObject["sources"]!!.jsonArray[0].jsonObject
        assertEquals("transmission.id", source["id"]!!.jsonObject["terms"]!!.jsonObject["field"]!!.jsonPrimitive.content)
        val hits = agg["aggs"]!!.jsonObject["model"]!!.jsonObject["top_hits"]!!.jsonObject
        assertEquals(
            listOf("transmission.id", "transmission.slug", "transmission.label", "transmission.label_l1"),
            hits["_source"]!!.jsonObject["includes"]!!.jsonArray.map { it.jsonPrimitive.content },
        )
    }
}
