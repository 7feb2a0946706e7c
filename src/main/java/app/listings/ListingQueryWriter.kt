/*
 * Writes search query fragments where each variant writes one level and hands the inner level to a
 * new writer with a lower variant, so variant 4 yields {"bool": {"must": COMBINED_CLAUSES,
 * "must_not": [{"term": {"listing_id": value}}]}}.
 */
package app.listings

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

internal class ListingQueryWriter(
    private val value: Int,
    private val variant: Int,
) : (Any) -> Unit {
    /**
     * Variants 2, 7 and 12 need a JsonArrayBuilder and all others a JsonObjectBuilder; passing the
     * other kind throws ClassCastException.
     */
    override fun invoke(obj: Any) {
        when (variant) {
            0 -> {
                (obj as JsonObjectBuilder).put("listing_id", JsonPrimitive(value))
            }
            1 -> {
                (obj as JsonObjectBuilder).putJsonObject("term", ListingQueryWriter(value, 0))
            }
            2 -> {
                (obj as JsonArrayBuilder).addJsonObject(ListingQueryWriter(value, 1))
            }
            // must_not takes an array holding one listing_id term, so the listing with id [value]
            // is left out of the matches.
            3 -> {
                (obj as JsonObjectBuilder).putJsonArray("must", JsonClauseBuilder.COMBINED_CLAUSES)
                obj.putJsonArray("must_not", ListingQueryWriter(value, 2))
            }
            4 -> {
                (obj as JsonObjectBuilder).putJsonObject("bool", ListingQueryWriter(value, 3))
            }
            5 -> {
                (obj as JsonObjectBuilder).put("listing_id", JsonPrimitive(value))
            }
            6 -> {
                (obj as JsonObjectBuilder).putJsonObject("term", ListingQueryWriter(value, 5))
            }
            7 -> {
                (obj as JsonArrayBuilder).addJsonObject(ListingQueryWriter(value, 6))
            }
            8 -> {
                (obj as JsonObjectBuilder).put("year", JsonPrimitive(value))
            }

            // Variant 9 is the year term that ReportJob filters on.
            9 -> {
                (obj as JsonObjectBuilder).putJsonObject("term", ListingQueryWriter(value, 8))
            }
            10 -> {
                (obj as JsonObjectBuilder).put("listing_id", JsonPrimitive(value))
            }
            11 -> {
                (obj as JsonObjectBuilder).putJsonObject("term", ListingQueryWriter(value, 10))
            }

            // Yields [{"term": {"listing_id": value}}, SIGNATURE_LISTING_TERM] in the target
            // array.
            12 -> {
                (obj as JsonArrayBuilder).addJsonObject(ListingQueryWriter(value, 11))
                // The signature-listing term is added after the listing_id term, so the array keeps
                // that order.
                obj.addJsonObject(JsonClauseBuilder.SIGNATURE_LISTING_TERM)
            }
            // Any variant not listed, such as 14 or -1, falls to the else branch below and writes
            // {"term": {"year": value}}.
            13 -> {
                (obj as JsonObjectBuilder).put("year", JsonPrimitive(value))
            }
            else -> {
                (obj as JsonObjectBuilder).putJsonObject("term", ListingQueryWriter(value, 13))
            }
        }
    }
}
