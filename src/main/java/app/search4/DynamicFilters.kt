/*
 * Groups untyped filter option lists; each defaults to null, except specs, which defaults to an
 * empty list.
 */
package app.search4

data class DynamicFilters(
    val fuelTypes: List<Any>? = null,
    val exteriorColors: List<Any>? = null,
    val transmissions: List<Any>? = null,
    val bodyTypes: List<Any>? = null,
    val specs: List<Any>? = emptyList(),
    val badges: List<Any>? = null
)
