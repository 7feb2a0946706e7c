package listingdetail

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.ads.ui.OfferDetailViewModel
import app.lambdas.ListingComposablesKt
import app.listing.ListingModel
import app.navigation.DpvGalleryViewRoute
import app.storage.AnalyticsEvents
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import detailui.DetailScreens
import navigation.BackStackUtils

/**
 * The details page's call: a lead of the details (SpecsLambdaDispatcher kind 18) and its
 * phone_lead event (app.carsearch.PhoneLeadAction's default kind). The first commit's phone tap
 * opened the seller's number first (app.dispatch.ActionRunner2 kinds 9 and 12: the phone's VIEW
 * and phone_view); the page dials at the tap, so the view is counted before the lead.
 */
fun OfferDetailViewModel.phoneLead(model: ListingModel) {
    solvelorRepository.recordListings(listOf(model), MetricActionEnum.VIEW, MetricSourceEnum.DETAILS, MetricEntityEnum.PHONE, deepLinkCountryCode)
    AnalyticsEvents.sendListingEvent(analytics, "offerdetail", null, userManager, model, "phone_view")
    solvelorRepository.recordListings(listOf(model), MetricActionEnum.LEAD, MetricSourceEnum.DETAILS, MetricEntityEnum.PHONE, deepLinkCountryCode)
    AnalyticsEvents.sendListingEvent(analytics, "offerdetail", "explore_used_cars", userManager, model, "phone_lead")
}

/** The details page's WhatsApp: trackListingView, then its whatsapp_lead event (app.dispatch.ActionRunner2 kind 11). */
fun OfferDetailViewModel.whatsAppLead(model: ListingModel) {
    trackListingView(model)
    AnalyticsEvents.sendListingEvent(analytics, "offerdetail", "explore_used_cars", userManager, model, "whatsapp_lead")
}

/** The listing's parameters with the language and website_section "buy", as the gallery's events send them. */
private fun OfferDetailViewModel.galleryEvent(model: ListingModel, event: String) {
    val bundle = AnalyticsEvents.baseBundle(userManager)
    bundle.putAll(ListingComposablesKt.listingParams(model))
    bundle.putString("website_section", "buy")
    analytics.logEvent(bundle, event)
}

/**
 * A tap on the details page's photo [page] (app.carsearch.ListingAction kind 19): the page becomes
 * the view model's image index (its int state, which the gallery opens at), "click_gallery" is
 * logged and, while the page is resumed, the photos page opens.
 */
fun OfferDetailViewModel.openGallery(navController: NavHostController, entry: NavBackStackEntry, model: ListingModel, page: Int) {
    pagingSource.intValue = page
    galleryEvent(model, "click_gallery")
    if (BackStackUtils.isResumed(entry)) navController.navigate(DpvGalleryViewRoute.INSTANCE)
}

/**
 * The photos page (app/syvinia/ComposeScreenLambda's last kind, left out) over the details page's
 * view model (the details entry's): it opens at the view model's image index; leaving it logs
 * "dismiss_gallery" (app.dispatch.ActionRunner2 kind 10) and hands the photo shown back to that
 * index (SpecsLambdaDispatcher kind 17), where the details page's photos follow it.
 */
fun NavGraphBuilder.galleryDestination(navController: NavHostController) {
    composable<DpvGalleryViewRoute> { entry ->
        val details = remember(entry) { navController.getBackStackEntry<DetailScreenBaseRoute>() }
        val viewModel: OfferDetailViewModel = hiltViewModel(details)
        val model by viewModel.modelFlow.collectAsState()
        DetailScreens.GalleryScreen(
            model, viewModel.pagingSource.intValue,
            { page ->
                viewModel.galleryEvent(model, "dismiss_gallery")
                viewModel.pagingSource.intValue = page
                if (BackStackUtils.isResumed(entry)) navController.popBackStack()
            },
            { viewModel.phoneLead(model) }, { viewModel.whatsAppLead(model) },
        )
    }
}
