/*
 * Fills a JSON builder with a bool query: kinds 0 and 2 write minimum_should_match 2 plus must,
 * must_not and should arrays built from shared clause lists and helper builders, while kind 1 and
 * any other value nest that same body under a bool key through a new builder of kind 0 or 2.
 */
package app.listings

import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.JsonObjectBuilder

class BoolQueryBuilder(val level: Int, val boost: Int, val kind: Int, val field: String, val value: String) : Function1<JsonObjectBuilder, Unit> {
    override fun invoke(p1: JsonObjectBuilder) {
        when (kind) {
            0 -> {
                p1.put("minimum_should_match", 2)
                p1.putJsonArray("must", JsonClauseBuilder.USED_CONDITION_CLAUSES)
                p1.putJsonArray("must_not", ListingQueryWriter(level, 7))
                p1.putJsonArray("should", MakeModelJsonBlock(boost, 0, field, value))
            }
            // Kind 1 wraps the kind 0 body, and any kind other than 0, 1 or 2 wraps the kind 2
            // body.
            1 -> p1.putJsonObject("bool", BoolQueryBuilder(level, boost, 0, field, value))
            2 -> {
                p1.put("minimum_should_match", 2)
                p1.putJsonArray("must", JsonClauseBuilder.SECONDARY_USED_CONDITION_CLAUSES)
                p1.putJsonArray("must_not", ListingQueryWriter(level, 12))
                p1.putJsonArray("should", MakeModelJsonBlock(boost, 1, field, value))
            }
            else -> p1.putJsonObject("bool", BoolQueryBuilder(level, boost, 2, field, value))
        }
    }

}
