/*
 * Carries one checkout item's id, required credits, slug and item type.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutLineItem(
    val itemId: Int,
    val requiredCredits: Int,
    val slug: String,
    val itemType: ItemType
)
