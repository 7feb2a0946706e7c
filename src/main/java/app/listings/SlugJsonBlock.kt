/*
 * Writes one slug condition into a JSON object being built; kind picks the key and whether it sits
 * inside a term object.
 */
package app.listings

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class SlugJsonBlock(
    private val slug: String,
    private val kind: Int,
) : Function1<JsonObjectBuilder, Unit> {
    override fun invoke(builder: JsonObjectBuilder) {
        // Kinds 0 and 4 put make.slug directly, and 2 and 6 put model.slug directly; 1 and 5 nest
        // make.slug under term, and 3 and every other value nest model.slug, so kind 9 gives term:
        // {model.slug: slug}.
        when (kind) {
            0 -> builder.put("make.slug", slug)
            1 -> builder.putJsonObject("term") { put("make.slug", slug) }
            2 -> builder.put("model.slug", slug)
            3 -> builder.putJsonObject("term") { put("model.slug", slug) }
            4 -> builder.put("make.slug", slug)
            5 -> builder.putJsonObject("term") { put("make.slug", slug) }
            6 -> builder.put("model.slug", slug)
            else -> builder.putJsonObject("term") { put("model.slug", slug) }
        }
    }
}
