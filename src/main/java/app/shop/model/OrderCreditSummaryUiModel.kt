/*
 * Holds an order's credit figures as a value: two instances are equal exactly when all four
 * properties match, and hashCode mixes the same four, so equal instances hash alike.
 */
package app.shop.model

class OrderCreditSummaryUiModel(
    val availableCredits: Int,
    val requiredCredits: Int,
    val shortfallAmount: Int?,
    val currencyUnit: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderCreditSummaryUiModel) return false
        if (availableCredits != other.availableCredits) return false
        if (requiredCredits != other.requiredCredits) return false
        if (shortfallAmount != other.shortfallAmount) return false
        if (currencyUnit != other.currencyUnit) return false
        return true
    }

    override fun hashCode(): Int {
        var result = availableCredits
        result = 31 * result + requiredCredits
        // A null shortfallAmount hashes as 0, so null and 0 give the same hash while equals still
        // tells them apart.
        result = 31 * result + (shortfallAmount ?: 0)
        result = 31 * result + currencyUnit.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderCreditSummaryUiModel(availableCredits=$availableCredits, requiredCredits=$requiredCredits, shortfallAmount=$shortfallAmount, currencyUnit=$currencyUnit)"
    }
}
