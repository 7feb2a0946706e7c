/*
 * Serializable badge record of id, title, slug, required quantity and price.
 */
package upsell.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ApplicableBadge(
    val id: Int,
    val title: String,
    val slug: String,
    val requiredQuantity: Int,
    val price: Int
)
