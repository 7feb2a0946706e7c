package app.dto

import kotlinx.serialization.Serializable

/**
 * Kind of a checkout line item: a product applied to a listing or a badge sold for it.
 */
@Serializable
enum class ItemType {
    PRODUCT,
    SELLABLE_BADGE
}
