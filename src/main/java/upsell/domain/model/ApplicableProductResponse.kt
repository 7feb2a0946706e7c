package upsell.domain.model

/**
 * badgesRemainingSlots is nullable; null is distinct from zero slots.
 */
data class ApplicableProductResponse(
    val products: List<ApplicableProduct>,
    val badges: List<ApplicableBadge>,
    val userCreditsInformation: Credits,
    val badgesRemainingSlots: Int?,
) {
    /** The user's credit count and the currency rate of the prices; none and 1.0 by default. */
    data class Credits(
        val credits: Int = 0,
        val currency: Double = 1.0,
    )
}
