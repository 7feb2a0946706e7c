package upsell.domain.model

/**
 * badgesRemainingSlots is nullable; null is distinct from zero slots.
 */
data class ApplicableProductResponse(
    val products: List<ApplicableProduct>,
    val badges: List<ApplicableBadge>,
    val userCreditsInformation: UserCreditsInformation,
    val badgesRemainingSlots: Int?,
)
