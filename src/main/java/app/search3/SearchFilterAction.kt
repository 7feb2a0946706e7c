/*
 * Builds a search query one nesting level per call: each kind writes its level into the builder it
 * is handed and passes a new instance of the next kind inward, so kind 3 leads to 4, then 0, then
 * 1 and 2. The field name is read from owner only when each match is written.
 */
package app.search3

import app.search.SearchTermActions
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

// Builds a "bool" query whose "should" clause matches both the field and its ".autocomplete" variant.
class SearchFilterAction(
    val owner: Ref.ObjectRef<String>,
    val value: String,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        // Any kind other than 0 to 3 takes the else branch and writes the should array.
        when (kind) {
            0 -> {
                // Each cast throws ClassCastException if the builder does not fit the kind.
                val should = p as JsonArrayBuilder
                should.add(buildJsonObject { putJsonObject("match", SearchFilterAction(owner, value, 1)) })
                should.add(buildJsonObject { putJsonObject("match", SearchFilterAction(owner, value, 2)) })
            }
            1 -> {
                val match = p as JsonObjectBuilder
                match.putJsonObject("${owner.element}.autocomplete") { SearchTermActions(value, 21).invoke(this) }
            }
            2 -> {
                val match = p as JsonObjectBuilder
                match.putJsonObject(owner.element) { SearchTermActions(value, 20).invoke(this) }
            }
            3 -> {
                val query = p as JsonObjectBuilder
                query.putJsonObject("bool", SearchFilterAction(owner, value, 4))
            }
            else -> {
                val bool = p as JsonObjectBuilder
                bool.putJsonArray("should", SearchFilterAction(owner, value, 0))
            }
        }
    }
}
