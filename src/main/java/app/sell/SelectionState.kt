package app.sell

import app.shop.model.CarAd
import app.shop.model.SelectionOptions
import upsell.domain.model.ApplicableBadge

/**
 * What the sell (ad type and badges) screen shows: the ad being boosted and whether it is live,
 * the ad types to choose from, the badges with those chosen so far or "not required", and whether
 * the choices are still loading.
 */
data class SelectionState(
    val carAd: CarAd? = null,
    val isLive: Boolean = false,
    val products: ArrayList<SelectionOptions> = arrayListOf(),
    val badges: List<ApplicableBadge> = emptyList(),
    val selectedBadges: List<ApplicableBadge> = emptyList(),
    val isNotRequiredSelected: Boolean = false,
    val isLoading: Boolean = false,
)
