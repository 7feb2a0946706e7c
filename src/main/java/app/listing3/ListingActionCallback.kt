/*
 * Wraps one seller action on a listing as a no-argument function. Invoking it logs an analytics
 * event built on AnalyticsEvents.baseBundle(userManager) with sell and my_ads fields. It then
 * passes one ListingEvent to callback for the listing adState.myListingInfo.id. caseIndex picks
 * the action, so the same class serves the pump, signature, publish and turbo actions, and in each
 * branch the logging comes before the callback.
 */
package app.listing3

import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.listing.events.ListingEvent
import app.listing.events.OnGetApplicableProducts
import app.listing.events.OnPublishListing
import app.mylisting.MyListingAdUiModel
import app.promotion.PromotionType
import app.storage.AnalyticsEvents

class ListingActionCallback(
    private val analytics: AnalyticsLogger,
    private val userManager: ListingActions,
    private val callback: (ListingEvent) -> Unit,
    private val adState: MyListingAdUiModel,
    private val caseIndex: Int,
) : () -> Unit {
    /**
     * Secondary constructor for the publish action: it fixes caseIndex to 2 and takes adState as
     * its first argument.
     */
    constructor(
        adState: MyListingAdUiModel,
        analytics: AnalyticsLogger,
        userManager: ListingActions,
        callback: (ListingEvent) -> Unit,
    ) : this(
        analytics = analytics,
        userManager = userManager,
        callback = callback,
        adState = adState,
        caseIndex = 2,
    )

    override fun invoke() {
        // 0 applies pump, 1 signature and 2 publishes; any other value, negative ones included,
        // falls to the turbo branch.
        when (caseIndex) {
            0 -> {
                analytics.logEvent(
                    AnalyticsEvents.baseBundle(userManager).apply {
                        putString("website_section", "sell")
                        putString("page_type", "my_ads")
                        putString("page_section", "active_ads")
                    },
                    "apply_pump"
                )
                callback(OnGetApplicableProducts(adState.myListingInfo.id, PromotionType.PUMP))
            }

            1 -> {
                analytics.logEvent(
                    AnalyticsEvents.baseBundle(userManager).apply {
                        putString("website_section", "sell")
                        putString("page_type", "my_ads")
                        putString("page_section", "active_ads")
                    },
                    "apply_premium"
                )
                // The event is logged as apply_premium while the products requested are of type
                // SIGNATURE.
                callback(OnGetApplicableProducts(adState.myListingInfo.id, PromotionType.SIGNATURE))
            }

            2 -> {
                // Unlike the other branches, page_section carries the listing's status slug
                // instead of the fixed active_ads value.
                val status = adState.myListingInfo.status.slug
                // Slug of the first product marked applied; with none applied it is null, and the
                // name field is left out of the bundle.
                val selectedProduct = adState.myListingInfo.myListingProductInformation
                    .firstOrNull { it.isApplied }?.slug
                analytics.logEvent(
                    AnalyticsEvents.baseBundle(userManager).apply {
                        putString("website_section", "sell")
                        putString("page_type", "my_ads")
                        putString("page_section", status)
                        selectedProduct?.let { putString("name", it) }
                    },
                    "submit_ad"
                )
                callback(OnPublishListing(adState.myListingInfo.id))
            }

            else -> {
                analytics.logEvent(
                    AnalyticsEvents.baseBundle(userManager).apply {
                        putString("website_section", "sell")
                        putString("page_type", "my_ads")
                        putString("page_section", "active_ads")
                    },
                    "apply_turbo"
                )
                callback(OnGetApplicableProducts(adState.myListingInfo.id, PromotionType.TURBO))
            }
        }
    }
}
