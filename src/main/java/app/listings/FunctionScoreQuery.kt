/*
 * Builds a function_score query that ranks listings by how close their price is to [value]:
 * variant 0 writes the body, excluding listing [scale], and any other variant nests that body
 * under "function_score".
 */
package app.listings

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

internal class FunctionScoreQuery(
    private val scale: Int,
    private val value: Long,
    private val variant: Int,
) : (JsonObjectBuilder) -> Unit {
    override fun invoke(obj: JsonObjectBuilder) {
        when (variant) {
            0 -> {
                obj.putJsonObject("query", ListingQueryWriter(scale, 4))
                val functions =
                    buildJsonArray {
                        // the exact price first, at full weight 100
                        addJsonObject(WeightedFilter(100, value, 0))

                        // twenty price bands around the value, each wider and weighted lower than the last
                        for (i in 1..20) {
                            // At i = 20 the raw weight is 0, so it is raised to 1; the bands'
                            // weights run 95, 90, … 5, 1.
                            val weight = (100 - (i * 5)).coerceAtLeast(1)
                            // Each band's half-width grows by 2% of value per step: value 10000
                            // gives 200 at i = 1 and 4000 at i = 20.
                            val offset = (value * 0.02 * i).toInt()
                            addJsonObject(WeightedFilter(weight, value, offset))
                        }
                    }
                obj.put("functions", functions)
                // With "max", a listing takes the weight of the narrowest band it falls in, and
                // "replace" makes that weight its whole score.
                obj.put("score_mode", "max")
                obj.put("boost_mode", "replace")
            }

            else -> {
                obj.putJsonObject("function_score", FunctionScoreQuery(scale, value, 0))
            }
        }
    }
}
