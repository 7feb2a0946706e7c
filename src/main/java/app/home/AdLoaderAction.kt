package app.home

import androidx.compose.runtime.MutableState
import app.search.StickyAdListener

/**
 * Variants 0 and 1 load the top and bottom banner ads and report loading into the given state;
 * any other variant stores the selected dealer tab in the view model.
 */
class AdLoaderAction(
    val controller: HomeViewModel,
    val variant: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // Value must be the mutable loaded state; a wrong type throws a class cast
                // exception.
                val isAdLoaded = value as MutableState<Boolean>
                val owner = controller
                val adView = owner.adViewUsed
                // Tags 2 and 3 tell the shared listener which banner it reports for.
                adView.setAdListener(StickyAdListener(isAdLoaded, 2))
                adView.loadAd(
                    createAdSlotParams(
                        owner.countryConfig.getCountryConfig().countryCode, 0, owner.userManager.getTag(),
                        owner.appConstants.isDebug
                    )
                )
            }

            1 -> {
                val isAdLoaded = value as MutableState<Boolean>
                val owner = controller
                val adView = owner.adViewNew
                adView.setAdListener(StickyAdListener(isAdLoaded, 3))
                adView.loadAd(
                    createAdSlotParams(
                        owner.countryConfig.getCountryConfig().countryCode, 1, owner.userManager.getTag(),
                        owner.appConstants.isDebug
                    )
                )
            }

            else -> {
                val section = value as DealerFilter
                // Writing the state triggers recomposition of anything reading the selected
                // dealer tab.
                controller.dealerFilter.value = section
            }
        }
    }
}
