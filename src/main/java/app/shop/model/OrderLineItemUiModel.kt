/*
 * Holds one order line's title, amount and free flag, and equals, hashCode and toString use all
 * three, so OrderSummaryUiModel can compare lineItems lists by content.
 */
package app.shop.model

class OrderLineItemUiModel(
    val title: String,
    val amount: Int,
    val isFree: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderLineItemUiModel) return false
        if (title != other.title) return false
        if (amount != other.amount) return false
        if (isFree != other.isFree) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + amount
        result = 31 * result + isFree.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderLineItemUiModel(title=$title, amount=$amount, isFree=$isFree)"
    }
}
