/*
 * Each object is a builder step that fills one piece of a query's JSON: a single field, a term
 * wrapper around a field, an array of terms, or a sort entry. Steps nest by passing one object as
 * the builder action of another, so invoking LATEST_DATE_SORT on an array builder yields
 * [{"latest_product_application_date":"desc"}]. Every object is typed Function1<Any?, Unit>, and a
 * function that accepts Any? is a subtype of both JsonObjectBuilder.() -> Unit and
 * JsonArrayBuilder.() -> Unit, so any object can be passed as either; each object therefore casts
 * its argument back itself.
 */
package app.listings

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

// Builder actions for the fixed clauses and sort orders of the listing search queries.
internal sealed interface JsonClauseBuilder : Function1<Any?, Unit> {

    data object USED_CONDITION : JsonClauseBuilder {
        /**
         * Must receive a JsonObjectBuilder; an array builder here fails with ClassCastException,
         * and the same holds for every object-level step.
         */
        override fun invoke(p1: Any?) {
            (p1 as JsonObjectBuilder)
                .put("condition.slug", "used")
        }
    }

    data object USED_CONDITION_TERM : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonObjectBuilder)
                .putJsonObject("term", USED_CONDITION)
        }
    }

    /**
     * Invoked on an array builder, yields [{"term":{"condition.slug":"used"}}].
     */
    data object USED_CONDITION_CLAUSES : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonArrayBuilder).addJsonObject(USED_CONDITION_TERM)
        }
    }

    data object SCORE_DESC : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonObjectBuilder).put("_score", "desc")
        }
    }

    /**
     * Yields [{"_score":"desc"}], a descending sort on _score.
     */
    data object SCORE_SORT : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonArrayBuilder).addJsonObject(SCORE_DESC)
        }
    }

    /**
     * Emits the same entry as USED_CONDITION; the COMBINED, SECONDARY and unprefixed chains are
     * separate objects with matching output.
     */
    data object COMBINED_USED_CONDITION : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonObjectBuilder)
                .put("condition.slug", "used")
        }
    }

    data object COMBINED_USED_CONDITION_TERM : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonObjectBuilder)
                .putJsonObject("term", COMBINED_USED_CONDITION)
        }
    }

    data object COMBINED_SIGNATURE_LISTING : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonObjectBuilder)
                .put("products_information.slug", "signature-listing")
        }
    }

    data object COMBINED_SIGNATURE_LISTING_TERM : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonObjectBuilder)
                .putJsonObject("term", COMBINED_SIGNATURE_LISTING)
        }
    }

    /**
     * Adds two term objects in this order:
     * [{"term":{"condition.slug":"used"}},{"term":{"products_information.slug":"signature-listing"}}].
     */
    data object COMBINED_CLAUSES : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            val builder = p1 as JsonArrayBuilder
            builder.addJsonObject(COMBINED_USED_CONDITION_TERM)
            builder.addJsonObject(COMBINED_SIGNATURE_LISTING_TERM)
        }
    }

    data object LATEST_DATE_DESC : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonObjectBuilder)
                .put("latest_product_application_date", "desc")
        }
    }

    /**
     * IndexQueryCoroutine uses this as the first query's sort array.
     */
    data object LATEST_DATE_SORT : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonArrayBuilder).addJsonObject(LATEST_DATE_DESC)
        }
    }

    data object SECONDARY_USED_CONDITION : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonObjectBuilder)
                .put("condition.slug", "used")
        }
    }

    data object SECONDARY_USED_CONDITION_TERM : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonObjectBuilder)
                .putJsonObject("term", SECONDARY_USED_CONDITION)
        }
    }

    data object SECONDARY_USED_CONDITION_CLAUSES : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonArrayBuilder).addJsonObject(SECONDARY_USED_CONDITION_TERM)
        }
    }

    data object SIGNATURE_LISTING : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonObjectBuilder)
                .put("products_information.slug", "signature-listing")
        }
    }

    data object SIGNATURE_LISTING_TERM : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonObjectBuilder)
                .putJsonObject("term", SIGNATURE_LISTING)
        }
    }

    data object SECONDARY_LATEST_DATE_DESC : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonObjectBuilder)
                .put("latest_product_application_date", "desc")
        }
    }

    /**
     * IndexQueryCoroutine uses this as the second query's sort array; its output equals that of
     * LATEST_DATE_SORT.
     */
    data object SECONDARY_LATEST_DATE_SORT : JsonClauseBuilder {
        override fun invoke(p1: Any?) {
            (p1 as JsonArrayBuilder).addJsonObject(SECONDARY_LATEST_DATE_DESC)
        }
    }
}
