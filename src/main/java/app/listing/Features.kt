/*
 * Its fields are nullable except dynamicSection, which is required; only the two L1 fields default
 * to null.
 */
package app.listing

data class Features(
    val id: Int?,
    val slug: String?,
    val label: String?,
    val value: String?,
    val labelL1: String? = null,
    val valueL1: String? = null,
    val dynamicSection: DynamicSection
)
