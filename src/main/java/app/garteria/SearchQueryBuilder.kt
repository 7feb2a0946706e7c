/*
 * Builds fixed JSON query fragments by kind. Each instance is a function that writes into a
 * kotlinx object or array builder, adding either a literal field or a nested fragment from another
 * shared instance. Three chains result, each ending in a bool query and a newest-first sort array.
 * Kinds 0–8 match condition used plus product turbo, 9–17 match used plus signature-listing, and
 * 18–28 match used while excluding both.
 */
package app.garteria

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * The argument must be the builder type its branch casts to: an array builder for kinds 4, 8, 13,
 * 17, 24 and every kind above 27, and an object builder otherwise. A mismatch throws
 * ClassCastException.
 */
internal class SearchQueryBuilder(
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val builder = arg as JsonObjectBuilder
                builder.put("condition.slug", "used")
            }
            // Companion references resolve by kind, not name: jobFilterPredicate is kind 0, so
            // this writes {"term":{"condition.slug":"used"}}.
            1 -> {
                val builder = arg as JsonObjectBuilder
                builder.putJsonObject("term", jobFilterPredicate)
            }
            2 -> {
                val builder = arg as JsonObjectBuilder
                builder.put("products_information.slug", "turbo")
            }
            3 -> {
                val builder = arg as JsonObjectBuilder
                builder.putJsonObject("term", jobSearchQuery)
            }
            // Adds the kind 1 and kind 3 fragments, giving
            // [{"term":{"condition.slug":"used"}},{"term":{"products_information.slug":"turbo"}}].
            4 -> {
                val builder = arg as JsonArrayBuilder
                builder.addJsonObject(jobSortComparator)
                builder.addJsonObject(initialCarState)
            }
            5 -> {
                val builder = arg as JsonObjectBuilder
                builder.putJsonArray("must", jobUiState)
            }
            // Nests kind 5, which nests kind 4, producing {"bool":{"must":[both term objects]}}.
            6 -> {
                val builder = arg as JsonObjectBuilder
                builder.putJsonObject("bool", initialCarQuery)
            }
            7 -> {
                val builder = arg as JsonObjectBuilder
                builder.put("latest_product_application_date", "desc")
            }
            // Kind 7 inside an array yields [{"latest_product_application_date":"desc"}].
            8 -> {
                val builder = arg as JsonArrayBuilder
                builder.addJsonObject(initialCarFilterState)
            }
            // Kinds 9–17 repeat the shape of kinds 0–8, with signature-listing in place of turbo.
            9 -> {
                val builder = arg as JsonObjectBuilder
                builder.put("condition.slug", "used")
            }
            10 -> {
                val builder = arg as JsonObjectBuilder
                builder.putJsonObject("term", stateValidator)
            }
            11 -> {
                val builder = arg as JsonObjectBuilder
                builder.put("products_information.slug", "signature-listing")
            }
            12 -> {
                val builder = arg as JsonObjectBuilder
                builder.putJsonObject("term", carFilterStateValidator)
            }
            13 -> {
                val builder = arg as JsonArrayBuilder
                builder.addJsonObject(carSearchStateValidator)
                builder.addJsonObject(jobLoadState)
            }
            14 -> {
                val builder = arg as JsonObjectBuilder
                builder.putJsonArray("must", jobRenderItem)
            }
            15 -> {
                val builder = arg as JsonObjectBuilder
                builder.putJsonObject("bool", carSearchStateReducer)
            }
            16 -> {
                val builder = arg as JsonObjectBuilder
                builder.put("latest_product_application_date", "desc")
            }
            17 -> {
                val builder = arg as JsonArrayBuilder
                builder.addJsonObject(carSearchRetryHandler)
            }
            18 -> {
                val builder = arg as JsonObjectBuilder
                builder.put("condition.slug", "used")
            }
            19 -> {
                val builder = arg as JsonObjectBuilder
                builder.putJsonObject("term", jobCategory)
            }
            20 -> {
                val builder = arg as JsonObjectBuilder
                builder.put("products_information.slug", "turbo")
            }
            21 -> {
                val builder = arg as JsonObjectBuilder
                builder.putJsonObject("term", jobPosition)
            }
            22 -> {
                val builder = arg as JsonObjectBuilder
                builder.put("products_information.slug", "signature-listing")
            }
            23 -> {
                val builder = arg as JsonObjectBuilder
                builder.putJsonObject("term", jobType)
            }
            24 -> {
                val builder = arg as JsonArrayBuilder
                builder.addJsonObject(jobExperience)
                builder.addJsonObject(jobWorkMode)
            }
            // Here "must" holds the single kind 19 term object, while "must_not" holds the kind 24
            // array of the turbo and signature-listing terms.
            25 -> {
                val builder = arg as JsonObjectBuilder
                builder.putJsonObject("must", jobEducation)
                builder.putJsonArray("must_not", jobGender)
            }
            // Result: {"bool":{"must":{"term":{"condition.slug":"used"}},"must_not":[turbo term,
            // signature-listing term]}}.
            26 -> {
                val builder = arg as JsonObjectBuilder
                builder.putJsonObject("bool", jobWorkSchedule)
            }
            27 -> {
                val builder = arg as JsonObjectBuilder
                builder.put("latest_product_application_date", "desc")
            }
            else -> {
                val builder = arg as JsonArrayBuilder
                builder.addJsonObject(jobCareerLevel)
            }
        }
    }
    /**
     * Branches read these properties only when invoked, so their declaration order does not matter
     * once the companion is initialized. The chain heads are carSearchQueryFactory (6),
     * carFilterStateFactory (8), carFilterStateReducer (15), carFilterRetryHandler (17),
     * jobWorkDuration (26) and jobBenefit (28).
     */
    companion object {
        val jobFilterPredicate = SearchQueryBuilder(0)

        val jobSortComparator = SearchQueryBuilder(1)

        val jobSearchQuery = SearchQueryBuilder(2)

        val initialCarState = SearchQueryBuilder(3)

        val jobUiState = SearchQueryBuilder(4)

        val initialCarQuery = SearchQueryBuilder(5)

        internal val carSearchQueryFactory = SearchQueryBuilder(6)

        val initialCarFilterState = SearchQueryBuilder(7)

        internal val carFilterStateFactory = SearchQueryBuilder(8)

        internal val stateValidator = SearchQueryBuilder(9)

        internal val carSearchStateValidator = SearchQueryBuilder(10)

        internal val carFilterStateValidator = SearchQueryBuilder(11)

        val jobLoadState = SearchQueryBuilder(12)

        val jobRenderItem = SearchQueryBuilder(13)

        internal val carSearchStateReducer = SearchQueryBuilder(14)

        internal val carFilterStateReducer = SearchQueryBuilder(15)

        internal val carSearchRetryHandler = SearchQueryBuilder(16)

        internal val carFilterRetryHandler = SearchQueryBuilder(17)

        val jobCategory = SearchQueryBuilder(18)

        val jobEducation = SearchQueryBuilder(19)

        val jobPosition = SearchQueryBuilder(20)

        val jobExperience = SearchQueryBuilder(21)

        val jobType = SearchQueryBuilder(22)

        val jobWorkMode = SearchQueryBuilder(23)

        val jobGender = SearchQueryBuilder(24)

        val jobWorkSchedule = SearchQueryBuilder(25)

        val jobWorkDuration = SearchQueryBuilder(26)

        val jobCareerLevel = SearchQueryBuilder(27)

        val jobBenefit = SearchQueryBuilder(28)
    }
}
