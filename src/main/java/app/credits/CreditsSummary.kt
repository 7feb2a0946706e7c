package app.credits

/** The seller's credit totals shown on the my-ads screen: allocated (total), used and available. */
data class CreditsSummary(
    val total: Double,
    val used: Double,
    val available: Double,
)
