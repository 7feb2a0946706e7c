package app.promotion

/**
 * The paid promotions of a listing, in the order the cards rely on: TURBO first, then the
 * signature (premium) listing, then the pump.
 */
enum class PromotionType {
    TURBO,
    SIGNATURE,
    PUMP,
}
