package upsell.state

import app.shop.model.CarAd
import upsell.domain.model.ApplicableProductResponse

/**
 * The upsell screen: the listing it was opened for and the products that can be applied to it.
 * Nothing is loaded at first.
 */
data class UpsellUiState(
    val listingId: Int? = null,
    val listingDetails: CarAd? = null,
    val isSuccessShown: Boolean = false,
    /** The ad is live (its disposition "live"), not in review or a draft: sellContent's status. */
    val isLive: Boolean = false,
    val source: String? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val categorizedProducts: ApplicableProductResponse? = null,
    /** The ad type's slug, once the picks were applied from the credits at hand. */
    val appliedProduct: String? = null,
)
