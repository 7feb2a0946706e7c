package app.home

import app.search.StickyAdListener

/**
 * Variants 0 and 1 load the top and bottom banner ads and report loading into the given state;
 * any other variant stores the received section in the controller.
 */
class AdLoaderAction(
    val controller: HomeController,
    val variant: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // Value must be the mutable loaded state; a wrong type throws a class cast
                // exception.
                val isAdLoaded = value as i1.x0_2
                val owner = controller
                val adView = owner.topAdView
                // Tags 2 and 3 tell the shared listener which banner it reports for.
                adView.setAdListener(StickyAdListener(isAdLoaded, 2))
                adView.loadAd(
                    createAdSlotParams(
                        owner.adConfig.current().slotId, 0, owner.countryConfig.code, owner.userManager.getRegion()
                    )
                )
            }

            1 -> {
                val isAdLoaded = value as i1.x0_2
                val owner = controller
                val adView = owner.bottomAdView
                adView.setAdListener(StickyAdListener(isAdLoaded, 3))
                adView.loadAd(
                    createAdSlotParams(
                        owner.adConfig.current().slotId, 1, owner.countryConfig.code, owner.userManager.getRegion()
                    )
                )
            }

            else -> {
                val section = value as HomeSection
                // Writing the state triggers recomposition of anything reading the selected
                // section.
                controller.selectedSection.value = section
            }
        }
    }
}
