/*
 * Adapts detail-screen callbacks to ListingDetailViewModel: one class serves four callbacks, with
 * kind choosing which handler invoke runs and how the untyped argument is cast. Page changes and
 * image clicks both move the view model's paging source to the index. Events are launched as
 * coroutines in viewModelScope. Sticky-ad visibility either creates the banner held in
 * stickyAdState or drops it and clears the ads manager.
 */
package listingdetail

import adrequest.AdRequest
import adrequest.AdSize
import adrequest.ParamBuilder
import adview.StickyAdView
import androidx.lifecycle.viewModelScope
import app.ads.ui.ListingDetailViewModel
import app.core2.EventLaunchBlock
import app.listing.ViewStateHolder
import app.search.AdListenerBinder
import app.work.NavigationHelper
import events.ListingEvent
import kotlinx.coroutines.launch
import placement.AdPlacement

/** Detail screen callback; [kind] selects which of the handlers below this instance runs. */
class ListingEventHandler(
    val viewModel: ListingDetailViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * A value of the wrong type for the kind throws ClassCastException at the cast, e.g. kind 0
     * with a Boolean.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> onPageChanged(value as Int)
            1 -> onEvent(value as ListingEvent)
            2 -> onImageClicked(value as Int)
            else -> onStickyAdVisibilityChanged(value as Boolean)
        }
    }

    private fun onPageChanged(index: Int) {
        with(viewModel) {
            pagingSource.setPage(index)
        }
    }

    private fun onImageClicked(index: Int) {
        with(viewModel) {
            pagingSource.setPage(index)
        }
    }

    private fun onEvent(event: ListingEvent) {
        with(viewModel) {
            // Launched in viewModelScope, so the block is cancelled when the view model is
            // cleared.
            viewModelScope.launch(block = EventLaunchBlock(this, event.index, event.key, event.value, null, 6))
        }
    }

    // Creates the sticky banner when it is enabled for the current country, otherwise removes it.
    private fun onStickyAdVisibilityChanged(visible: Boolean) {
        with(viewModel) {
            val stickyAd = stickyAdState
            val manager = adsManager
            if (visible) {
                val countryCode = currentCountryCode()
                // The country code must appear in the remote config string by a case-sensitive
                // contains, and the ads manager must be enabled; if either fails, the banner is
                // cleared.
                if (remoteConfigRepository.remoteConfig.getString("sticky_ads_enabled").contains(countryCode, false) &&
                    manager.isEnabled()
                ) {
                    // A holder whose ad has loaded is kept; a null holder or one not yet loaded is
                    // replaced by a new view.
                    if (stickyAd.value?.loadedState?.value != true) {
                        val listing = listingModel.value
                        // The ad parameters use the lower-cased country and language, while the
                        // check above used the code as returned.
                        val country = currentCountryCode().lowercase()
                        val language = localeProvider.currentLanguage().lowercase()
                        val debug = manager.isDebugMode()
                        val builder = ParamBuilder(7)
                        builder.addParam("brarotia_section", "cars")
                        // Make, model, year, condition and body type are added only when present,
                        // so a listing without them sends fewer parameters.
                        listing.make?.name?.let { builder.addParam("brarotia_make", it) }
                        listing.model?.name?.let { builder.addParam("brarotia_model", it) }
                        // imported is "true" only when the value is exactly "yes"; a missing value
                        // gives "false".
                        builder.addParam("brarotia_imported", (listing.imported?.value == "yes").toString())
                        listing.year?.let { builder.addParam("year", it.toString()) }
                        listing.condition?.name?.let { builder.addParam("condition", it.lowercase()) }
                        listing.bodyType?.name?.let { builder.addParam("body_type", it.lowercase()) }
                        builder.addParam("country", country)
                        builder.addParam("language", language)
                        builder.addParam("debug", debug.toString().lowercase())
                        builder.addParam("slot_index", "-2")
                        val request = AdRequest(builder)
                        val adView = StickyAdView(appContext)
                        adView.setAdSizes(AdSize(300, 100))
                        adView.setAdUnitId(NavigationHelper.adUnitIdFor(AdPlacement.STICKY))
                        // The holder carries the view, its destroy, pause and resume functions,
                        // and a listener binder for the request; assigning it replaces the
                        // previous holder.
                        stickyAd.value = ViewStateHolder(
                            adView,
                            adView::destroy,
                            adView::pause,
                            adView::resume,
                            AdListenerBinder(adView, request, 1)
                        )
                    }
                } else {
                    stickyAd.value = null
                    manager.clearStickyAd()
                }
            } else {
                stickyAd.value = null
                manager.clearStickyAd()
            }
        }
    }
}
