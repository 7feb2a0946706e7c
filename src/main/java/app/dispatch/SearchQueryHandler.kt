/*
 * Handles search-screen callbacks for one CarSearchViewModel. Each instance fixes a `kind`, casts
 * the argument to that kind's type, writes it into the view model and returns Unit. Kinds 0 and 4
 * set newQuery, kind 2 and any unlisted kind set query, and kind 3 sets the condition. Kind 1
 * decides whether a sticky banner ad should exist, building one or clearing the ad state.
 */
package app.dispatch

import app.ads.AdPlacement
import app.ads.BannerAdView
import app.ads.BannerSize
import app.dto.StickyAdState
import app.functions.convert.AdUnits
import app.search.CarSearchViewModel
import core.model.enums.CarConditionEnum

class SearchQueryHandler(
    val viewModel: CarSearchViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> viewModel.newQuery.value = p1 as String
            1 -> {
                val hasBrand = p1 as Boolean
                // An ad is built only when all three hold: p1 is true, the remote config string
                // contains the current country code (case-sensitive), and the app allows ads.
                // Otherwise the ad state is reset.
                if (hasBrand &&
                    viewModel.remoteConfig.preferenceManager.getString("sticky_ads_enabled")
                        .contains(viewModel.appConfigProvider.get().countryCode(), ignoreCase = false) &&
                    viewModel.appConstants.canShowAds()
                ) {
                    val currentState = viewModel.adState.value
                    // A new banner replaces the current one unless its visible value is true. A
                    // null state or a null flag also leads to a new build.
                    if (currentState == null || currentState.visible?.value?.not() != false) {
                        val filters = viewModel.choiceFilters
                        val grouped = filters.groupBy { it.first }
                        val specialFilters = grouped["special"]?.map { it.second as String }
                        // Imported counts as active only if a "special" choice filter carries that
                        // exact value.
                        val importedActive = specialFilters != null && specialFilters.isNotEmpty() && "Imported" in specialFilters
                        val adRequest = viewModel.buildAdRequest("-2", importedActive)
                        val adView = BannerAdView(viewModel.context)
                        adView.setAdSizes(BannerSize(300, 100))
                        adView.setAdUnitId(AdUnits.idFor(AdPlacement.STICKY))
                        // loadAd sits inside the lambda, so creating the state does not load the
                        // ad. The request is sent only when that lambda is called.
                        viewModel.adState.value = StickyAdState(adView, adView::destroy, adView::pause, adView::resume) {
                            adView.loadAd(adRequest)
                        }
                    }
                } else {
                    // The banner reference is dropped from the state before clearAds runs.
                    viewModel.adState.value = null
                    viewModel.appConstants.clearAds()
                }
            }
            2 -> viewModel.query.value = p1 as String
            3 -> viewModel.setCondition(p1 as CarConditionEnum)
            4 -> viewModel.newQuery.value = p1 as String
            else -> viewModel.query.value = p1 as String
        }
        return Unit
    }
}
