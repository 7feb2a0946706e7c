/*
 * Holds the line items, currency label, total and optional credit summary of an order, compared by
 * value across all four properties.
 */
package app.shop.model

class OrderSummaryUiModel(
    val lineItems: List<OrderLineItemUiModel>,
    val currencyLabel: String,
    val totalAmount: Int,
    val creditSummary: OrderCreditSummaryUiModel?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderSummaryUiModel) return false
        // List equality checks elements pairwise in order with OrderLineItemUiModel.equals, so the
        // same items in another order make two summaries unequal.
        if (lineItems != other.lineItems) return false
        if (currencyLabel != other.currencyLabel) return false
        if (totalAmount != other.totalAmount) return false
        if (creditSummary != other.creditSummary) return false
        return true
    }

    override fun hashCode(): Int {
        var result = lineItems.hashCode()
        result = 31 * result + currencyLabel.hashCode()
        result = 31 * result + totalAmount
        // A missing creditSummary adds 0 to the hash.
        result = 31 * result + (creditSummary?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderSummaryUiModel(lineItems=$lineItems, currencyLabel=$currencyLabel, totalAmount=$totalAmount, creditSummary=$creditSummary)"
    }
}
