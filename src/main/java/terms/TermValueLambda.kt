package terms

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

/**
 * Fills the "term" object of one special search filter (the car search's "special" choices),
 * chosen by id, with the listing document's field and the value it must hold.
 */
class TermValueLambda(val id: Int) : (JsonObjectBuilder) -> Unit {

    override fun invoke(term: JsonObjectBuilder) {
        when (id) {
            // Imported cars: the imported object's value is "yes", as the app reads it.
            23 -> term.put("imported.value", "yes")
            // Cars for disabled drivers: listings whose disabled object has a slug (the term form of an exists query).
            25 -> term.put("_field_names", "disabled.slug")
            // Good deals: the listing's good_deal flag is true.
            26 -> term.put("good_deal", true)
            // Taxis: listings whose taxi object has a slug (the term form of an exists query).
            27 -> term.put("_field_names", "taxi.slug")
            // Financed cars: listings whose financed object has a slug (the term form of an exists query).
            28 -> term.put("_field_names", "financed.slug")
            // Zero-kilometre cars: the kasr_zero flag is true.
            29 -> term.put("kasr_zero", true)
        }
    }
}
