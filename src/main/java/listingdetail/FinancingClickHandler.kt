/*
 * On a financing click, logs a click_apply_financing analytics event built from the listing, then
 * navigates to FastTrackRoute with the other nine arguments; the listing itself is only used for
 * analytics.
 */
package listingdetail

import app.analytics.AnalyticsLogger
import app.lambdas.toAnalyticsBundle
import app.listing.ListingModel
import androidx.navigation.NavController
import app.storage.AnalyticsEvents
import callbacks.ComposableProvider
import fasttrack.FastTrackRoute
import app.dto.ListingActions

class FinancingClickHandler(
    val analytics: AnalyticsLogger,
    val bundleProvider: ListingActions,
    val navController: NavController
) : ComposableProvider<ListingModel, String, String, String, Int, Int, Boolean, Int, Int, String, Unit> {
    override fun submit(
        listingModel: ListingModel,
        modelName: String,
        loanYears: String,
        countryCode: String,
        price: Int,
        financePercent: Int,
        hasFloatPercent: Boolean,
        leadSrc: Int,
        stepIdx: Int,
        authorNotes: String
    ) {
        val bundle = AnalyticsEvents.baseBundle(bundleProvider)
        bundle.putString("website_section", "buy")
        bundle.putString("page_type", "offerdetail")
        // Added after the fixed keys, so any listing key named website_section or page_type
        // overwrites them.
        bundle.putAll(listingModel.toAnalyticsBundle())
        analytics.logEvent(bundle, "click_apply_financing")

        // Navigation runs after logEvent returns, so the event is logged before the screen
        // changes.
        navController.navigate(
            FastTrackRoute(
                modelName,
                loanYears,
                countryCode,
                price,
                financePercent,
                hasFloatPercent,
                leadSrc,
                stepIdx,
                authorNotes
            )
        )
    }
}
