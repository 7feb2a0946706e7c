/*
 * Holds one selectable option's icon resource, name, description, price, credits, product id, slug
 * and selected and free flags as a value whose equals and hashCode cover all nine properties.
 */
package app.shop.model

class SelectionOptions(
    val iconRes: Int,
    val packageName: String,
    val packageDescription: String,
    val price: Int,
    val credits: Int,
    val productId: Int,
    val isSelected: Boolean,
    val isFree: Boolean,
    val slug: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionOptions) return false
        if (iconRes != other.iconRes) return false
        if (packageName != other.packageName) return false
        if (packageDescription != other.packageDescription) return false
        if (price != other.price) return false
        if (credits != other.credits) return false
        if (productId != other.productId) return false
        // Because isSelected takes part, the same option selected and unselected compares unequal.
        if (isSelected != other.isSelected) return false
        if (isFree != other.isFree) return false
        if (slug != other.slug) return false
        return true
    }

    /**
     * Each step computes result = 31 * result + next field, so iconRes = 2 and a packageName
     * hashing to 5 give 31 * 2 + 5 = 67 so far; reordering the fields changes every hash.
     */
    override fun hashCode(): Int {
        var result = iconRes
        result = 31 * result + packageName.hashCode()
        result = 31 * result + packageDescription.hashCode()
        result = 31 * result + price
        result = 31 * result + credits
        result = 31 * result + productId
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isFree.hashCode()
        result = 31 * result + slug.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductUiModel(iconRes=$iconRes, packageName=$packageName, packageDescription=$packageDescription, price=$price, credits=$credits, productId=$productId, isSelected=$isSelected, isFree=$isFree, slug=$slug)"
    }
}
