package app.filters

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/** A special search filter's whole clause, chosen by id. */
class SpecialQueryLambda(val id: Int) : (JsonObjectBuilder) -> Unit {

    override fun invoke(clause: JsonObjectBuilder) {
        when (id) {
            // Electric cars: a term on the fuel type's slug.
            22 -> clause.putJsonObject("term") { put("fuel_type.slug", "electric") }
        }
    }
}
