/*
 * One variant linked to a model by modelId; its texts and years are nullable.
 */
package app.search.model

data class VariantEntity(
    val id: Int,
    val modelId: Int,
    val label: String?,
    val labelL1: String?,
    val value: String?,
    val valueL1: String?,
    val slug: String?,
    val startYear: Int?,
    val endYear: Int?,
)
