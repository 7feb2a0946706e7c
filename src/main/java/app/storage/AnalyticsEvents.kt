package app.storage

import android.os.Bundle
import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.listing.ListingModel

/**
 * Builds the parameter bundles of the app's analytics events and logs the events that several
 * screens share. Every bundle starts from [baseBundle], which carries the user's language.
 */
object AnalyticsEvents {

    @JvmStatic
    fun baseBundle(userManager: ListingActions): Bundle =
        Bundle().apply { putString("language", userManager.getTag()) }

    /** The base bundle with the page's website_section, page_type and page_section. */
    @JvmStatic
    fun pageBundle(userManager: ListingActions, websiteSection: String, pageType: String, pageSection: String?): Bundle =
        baseBundle(userManager).apply {
            putString("website_section", websiteSection)
            putString("page_type", pageType)
            putString("page_section", pageSection)
        }

    @JvmStatic
    fun baseParams(userManager: ListingActions, websiteSection: String, pageType: String, pageSection: String?): Bundle =
        pageBundle(userManager, websiteSection, pageType, pageSection)

    @JvmStatic
    fun screenBundle(userManager: ListingActions, websiteSection: String, pageType: String, pageSection: String?): Bundle =
        pageBundle(userManager, websiteSection, pageType, pageSection)

    @JvmStatic
    fun pageViewBundle(userManager: ListingActions, websiteSection: String, pageType: String, pageSection: String?): Bundle =
        pageBundle(userManager, websiteSection, pageType, pageSection)

    @JvmStatic
    fun logPageView(analytics: AnalyticsLogger, pageType: String, userManager: ListingActions, websiteSection: String) {
        analytics.logEvent(pageBundle(userManager, websiteSection, pageType, null), "page_view")
    }

    /** Logs an event about one listing: the page it happened on and the listing's id. */
    @JvmStatic
    fun sendListingEvent(
        analytics: AnalyticsLogger,
        pageType: String,
        pageSection: String?,
        userManager: ListingActions,
        listing: ListingModel,
        event: String,
    ) {
        val bundle = pageBundle(userManager, "buy", pageType, pageSection)
        listing.listingId?.let { bundle.putString("listing_id", it.toString()) }
        analytics.logEvent(bundle, event)
    }

    /** A tap on a listing card that opens the listing. */
    @JvmStatic
    fun trackListingClick(
        listing: ListingModel,
        userManager: ListingActions,
        pageType: String,
        pageSection: String?,
        analytics: AnalyticsLogger,
    ) = sendListingEvent(analytics, pageType, pageSection, userManager, listing, "select_item")

    @JvmStatic
    fun logFavoriteClick(
        listing: ListingModel,
        userManager: ListingActions,
        pageType: String,
        pageSection: String?,
        analytics: AnalyticsLogger,
    ) = sendListingEvent(analytics, pageType, pageSection, userManager, listing, "add_to_favorites")

    /**
     * Logs the listings shown on a page; ids go in groups of ten, as listing_id_1, listing_id_2 ...
     */
    @JvmStatic
    fun trackImpressions(
        analytics: AnalyticsLogger,
        userManager: ListingActions,
        pageType: String,
        pageSection: String?,
        ids: List<Int>,
    ) {
        val bundle = pageBundle(userManager, "buy", pageType, pageSection)
        ids.chunked(10).forEachIndexed { index, chunk ->
            bundle.putString("listing_id_" + (index + 1), chunk.joinToString(","))
        }
        analytics.logEvent(bundle, "listing_impression")
    }

    @JvmStatic
    fun sendAdImpression(
        analytics: AnalyticsLogger,
        userManager: ListingActions,
        pageType: String,
        pageSection: String?,
        ids: List<Int>,
    ) = trackImpressions(analytics, userManager, pageType, pageSection, ids)

    /** A tap on a featured dealer; the name keys are left out when the name is null. */
    @JvmStatic
    fun sendFeaturedDealerClick(
        dealerId: Int,
        userManager: ListingActions,
        pageType: String,
        pageSection: String,
        showroomName: String?,
        name: String?,
        interactedFrom: String?,
        analytics: AnalyticsLogger,
    ) {
        val bundle = pageBundle(userManager, "buy", pageType, pageSection)
        bundle.putString("showroom_id", dealerId.toString())
        if (showroomName != null) bundle.putString("showroom_name", showroomName)
        if (name != null) bundle.putString("name", name)
        bundle.putString("interacted_from", interactedFrom)
        analytics.logEvent(bundle, "click_featured_dealer")
    }

    @JvmStatic
    fun trackSelection(
        dealerId: Int,
        userManager: ListingActions,
        pageType: String,
        pageSection: String,
        showroomName: String?,
        name: String?,
        interactedFrom: String?,
        analytics: AnalyticsLogger,
    ) = sendFeaturedDealerClick(dealerId, userManager, pageType, pageSection, showroomName, name, interactedFrom, analytics)

    @JvmStatic
    fun sendRateUsClick(analytics: AnalyticsLogger, userManager: ListingActions, pageType: String, pageSection: String) {
        val bundle = pageBundle(userManager, "buy", pageType, pageSection)
        bundle.putString("name", "rate_us")
        analytics.logEvent(bundle, "click")
    }

    /** The home screen's search tap target was shown. */
    @JvmStatic
    fun report(analytics: AnalyticsLogger, userManager: ListingActions) {
        analytics.logEvent(baseBundle(userManager).apply { putString("page_type", "home") }, "tap_target_impression")
    }

    /** The home screen's search tap target was dismissed without a tap. */
    @JvmStatic
    fun sendDismissTapTarget(analytics: AnalyticsLogger, userManager: ListingActions) {
        analytics.logEvent(baseBundle(userManager).apply { putString("page_type", "home") }, "dismiss_tap_target")
    }
}
