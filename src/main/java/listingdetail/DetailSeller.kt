package listingdetail

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ads.ui.CarItemCallback
import app.ads.ui.OfferDetailViewModel
import app.core.NavigationActions
import app.links.CollectionsUtil
import app.listing.ListingModel

/**
 * The details page's seller tap, the first commit's onNavigateToSellerDetails (AdDetailsContent),
 * which app.ads.ui.CarItemCallback's default kind hands the listing's agency name and slug: the
 * dealer's page of the country's site, showroom/<slug> (app.urls.SiteUrls' showroom/sample-dealer),
 * in the in-app web page under the dealer's name through the page's agency actions, an
 * app.core.NavigationActions (CarDetailsScreenLambda), as the home's showroom tap opens it
 * (app.home.HomeRoute's onSpecificShowroomClick). None for a listing without an agency.
 */
fun OfferDetailViewModel.sellerDetails(navController: NavController, entry: NavBackStackEntry, model: ListingModel): (() -> Unit)? {
    if (model.agency?.slug.isNullOrEmpty()) return null
    val open = CarItemCallback({ name: Any?, slug: Any? ->
        val showrooms = CollectionsUtil.showroomsUrl(appConfigurationProvider.getCountryConfig(), userManager.getTag())
        NavigationActions(navController).openLink(name as String, "$showrooms/$slug", entry)
    }, model, 2)
    return { open.invoke() }
}
