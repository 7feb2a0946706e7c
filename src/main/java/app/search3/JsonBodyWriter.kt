/*
 * Writes location filters into a kotlinx.serialization JSON object builder. The nested mode 1
 * writer shares the same breadcrumb list and location flag.
 */
package app.search3

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

// Mode 0 wraps the location filters in a "terms" object; any other mode writes the filters directly.
class JsonBodyWriter(
    private val mode: Int,
    private val breadcrumbs: ArrayList<Any?>,
    private val hasLocation: Boolean,
) : (JsonObjectBuilder) -> Unit {

    override fun invoke(
        o: JsonObjectBuilder,
    ) {
        when (mode) {

            0 -> o.putJsonObject("terms", JsonBodyWriter(1, breadcrumbs, hasLocation))

            else -> {
                if (hasLocation) {
                    o.putJsonArray("location.id", QueryLambda(1))
                }
                // An empty breadcrumb list omits the key rather than writing an empty array.
                if (breadcrumbs.isNotEmpty()) {
                    // Each breadcrumb must be a Pair whose second value is a String or null.
                    o.putJsonArray("location.breadcrumbs.id") { breadcrumbs.forEach { add((it as Pair<*, *>).second as String?) } }
                }
            }
        }
    }
}
