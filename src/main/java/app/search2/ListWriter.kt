/*
 * Builds fragments of a JSON search query with kotlinx.serialization builders, in three levels. An
 * outer kind adds a "terms" object and passes a new writer to fill it. A middle kind names one
 * array field in that object. A leaf kind fills the array from items. The same items list is
 * handed down unchanged at each level, so ListWriter(listOf("a","b"), 3) applied to an object
 * builder yields {"terms":{"badges.slug.keyword":["a","b"]}}.
 */
package app.search2

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * One callable covers many jobs, chosen by kind; the type of value must match that kind, since
 * each branch casts it unchecked and a mismatch throws ClassCastException. Kinds 0-2 of the
 * shrunk group were Compose foundation's own placement lambdas (flow/pager measured items), which
 * the app never builds and the real library keeps; the app's search-query writers start at 3.
 */
class ListWriter(val items: List<*>, val kind: Int) : (Any) -> Unit {

    /**
     * The kind picks both the branch and the builder type value must have: a JsonObjectBuilder for
     * kinds 3-14 and 22-27, and a JsonArrayBuilder for 15-21, 28 and the else branch.
     */
    override fun invoke(value: Any) {
        when (kind) {
            // Kinds 3-8 each link one outer kind to one field kind: 3 to 14, 4 to 13, 5 to 11, 6
            // to 12, 7 to 10 and 8 to 9.
            3 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 14))
            }
            4 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 13))
            }
            5 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 11))
            }
            6 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 12))
            }
            7 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 10))
            }
            8 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 9))
            }
            // Each field kind fixes both the JSON key and the leaf kind, so the key and its
            // element type always go together.
            9 -> {
                value as JsonObjectBuilder
                value.putJsonArray("exterior_color.slug", ListWriter(items, 18))
            }
            10 -> {
                value as JsonObjectBuilder
                value.putJsonArray("fuel_type.slug", ListWriter(items, 19))
            }
            11 -> {
                value as JsonObjectBuilder
                value.putJsonArray("body_type.slug", ListWriter(items, 21))
            }
            12 -> {
                value as JsonObjectBuilder
                value.putJsonArray("spec.slug", ListWriter(items, 20))
            }
            13 -> {
                value as JsonObjectBuilder
                value.putJsonArray("transmission.slug", ListWriter(items, 15))
            }
            14 -> {
                value as JsonObjectBuilder
                value.putJsonArray("badges.slug.keyword", ListWriter(items, 16))
            }
            // String leaves add each item in order, so an empty items list gives an empty array.
            // An item that is neither a String nor null throws ClassCastException partway through
            // the build.
            15 -> {
                value as JsonArrayBuilder
                for (s in items) {
                    value.add(s as String?)
                }
            }
            16 -> {
                value as JsonArrayBuilder
                for (s in items) {
                    value.add(s as String?)
                }
            }
            // Only each Pair's second component is written. Its first component is dropped, and an
            // item that is not a Pair throws.
            17 -> {
                value as JsonArrayBuilder
                for (s in items) {
                    value.add((s as Pair<*, *>).second as String?)
                }
            }
            18 -> {
                value as JsonArrayBuilder
                for (s in items) {
                    value.add(s as String?)
                }
            }
            19 -> {
                value as JsonArrayBuilder
                for (o in items) {
                    value.add(o as String?)
                }
            }
            20 -> {
                value as JsonArrayBuilder
                for (s in items) {
                    value.add(s as String?)
                }
            }
            21 -> {
                value as JsonArrayBuilder
                for (s in items) {
                    value.add(s as String?)
                }
            }
            // Kinds 22-24 are the id-based counterparts: 22 leads through 25 to the else branch
            // (variant.id), 23 to model.id and 24 through 26 to 28 (make.id).
            22 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 25))
            }
            23 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 27))
            }
            24 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 26))
            }
            25 -> {
                value as JsonObjectBuilder
                value.putJsonArray("variant.id", ListWriter(items, 29))
            }
            26 -> {
                value as JsonObjectBuilder
                value.putJsonArray("make.id", ListWriter(items, 28))
            }
            27 -> {
                value as JsonObjectBuilder
                // Writes the same integers a kind-28 leaf would, but through an inline lambda
                // instead of a nested writer.
                value.putJsonArray("model.id") { items.forEach { add((it as Number).toInt()) } }
            }
            // toInt truncates, so 3.9 becomes 3, and a Long outside Int range wraps to its low 32
            // bits. A null item fails the cast and throws.
            28 -> {
                value as JsonArrayBuilder
                for (o in items) {
                    value.add((o as Number).toInt())
                }
            }
            else -> {
                value as JsonArrayBuilder

                for (o in items) {
                    value.add((o as Number).toInt())
                }
            }
        }
    }
}
