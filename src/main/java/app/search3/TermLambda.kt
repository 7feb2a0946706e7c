/*
 * Writes one OptionModel into a JSON builder, either as a field/value entry or as a new object
 * appended to an array. Every non-zero kind takes the array path and fills the new object with a
 * kind-0 TermLambda for the same term, so kinds 1 to 4 all produce identical output.
 */
package app.search3

import app.search4.OptionModel
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put

// Writes a selected option as a field/value pair, or wraps it in a new array entry.
class TermLambda private constructor(
    val kind: Int,
    val term: OptionModel
) : Function1<Any?,Unit> {
    constructor(searchFilters: SearchFilters,
                term: OptionModel, kind: Int
    ):this(kind, term)
    /**
     * This constructor always gives kind 0, which is the object-filling form the array branches
     * need.
     */
    constructor(term: OptionModel):this(0, term)
    override fun invoke(p1: Any?) {
        when(kind){
            0->{
                val objectBuilder = p1 as JsonObjectBuilder
               // The key comes from the option itself, so an option with field "f" and value "v"
               // yields {"f": "v"}.
               objectBuilder .put(term.field, term.value)
            }
            1->{
                val arrayObjectBuilder = p1 as JsonArrayBuilder
                // The cast requires an array builder for every kind except 0.
                arrayObjectBuilder.addJsonObject(TermLambda(term))
            }
            2->{
                val arrayContent = p1 as JsonArrayBuilder
                arrayContent.addJsonObject(TermLambda(term))
            }
            3->{
                val arrayObjectBuilder= p1 as JsonArrayBuilder
                arrayObjectBuilder.addJsonObject(TermLambda(term))
            }
            else->{
                val arrayContent = p1 as JsonArrayBuilder
                arrayContent.addJsonObject(TermLambda(term))
            }
        }


    }
}
