package app.listings

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class MakeModelJsonBlock(
    private val limit: Int,
    private val kind: Int,
    private val makeSlug: String,
    private val modelSlug: String,
) : Function1<JsonArrayBuilder, Unit> {
    override fun invoke(builder: JsonArrayBuilder) {
        // Both branches append the same three objects in order: a make term, a model term, then
        // the year term (the caller's year, which the first commit wrote as a "size" object, no
        // query at all). So kind has no effect on the output.
        when (kind) {
            0 -> {
                builder.addJsonObject { putJsonObject("term") { put("make.slug", makeSlug) } }
                builder.addJsonObject { putJsonObject("term") { put("model.slug", modelSlug) } }
                builder.addJsonObject { putJsonObject("term") { put("year", limit) } }
            }
            else -> {
                builder.addJsonObject { putJsonObject("term") { put("make.slug", makeSlug) } }
                builder.addJsonObject { putJsonObject("term") { put("model.slug", modelSlug) } }
                builder.addJsonObject { putJsonObject("term") { put("year", limit) } }
            }
        }
    }
}
