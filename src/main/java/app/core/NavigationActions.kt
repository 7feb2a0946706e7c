/*
 * Wraps a NavController for screens. Most methods first check that the calling back stack entry is
 * resumed, then delegate to the navigateToWeb or navigateToListing extensions. handleLoginResult
 * either returns the login outcome to the screen that opened login, through its savedStateHandle,
 * or navigates on to the destination the referrer names. navigateToListings builds domain Make,
 * Model and Location2 values from listing data for a ListingRoute, without the resumed check.
 */
package app.core

import androidx.core.net.toUri
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.navOptions
import app.auth.navigation.LoginRoute
import app.checkout.nav.MyListingRoute
import app.details.navigateToListing
import app.dispatch.ListingRoute
import app.dispatch2.MaintenanceRoute
import app.listing.ListingModel
import app.listing.VehicleMake
import app.listing.VehicleModel
import app.listing.Location as ListingLocation2
import app.dto.ModelCache
import navigation.BackStackUtils
import favorite.SavedAdRoute
import domain.make.Make
import location.Location2
import model.Model
import model.ModelWithMake

/**
 * Routes navigation requests, dropping any whose source back stack entry is not resumed, so
 * repeated taps or calls from a screen already leaving do not stack duplicate destinations.
 */
class NavigationActions(private val navController: NavController) {
    /**
     * Does the same thing as openLink: opens the web screen with the given title and URL.
     */
    fun navigateToLogin(
        title: String,
        url: String,
        backstackEntry: NavBackStackEntry
    ){
        if(BackStackUtils.isResumed(backstackEntry)){
            navController.navigateToWeb(title, url)
        }
    }

    fun openLink(
        title: String,
        url: String,
        navBackStackEntry: NavBackStackEntry
    ){
        if(BackStackUtils.isResumed(navBackStackEntry)){
            navController.navigateToWeb(title, url)
        }
    }

    fun handleLoginResult(
        entry: NavBackStackEntry,
        isSuccess: Boolean,
        referrer: String?
    ){
        if(BackStackUtils.isResumed(entry)){
            // Pops the auth flow inclusively first, so the result is stored on, or navigation
            // starts from, the screen that opened login (the root graph holds the login itself,
            // in no AuthFeature graph).
            navController.popBackStack(LoginRoute::class, true)
            // With no referrer, the result goes under "AUTH_RESULT" on the entry now on top after
            // the pop, where the opening screen can read it.
            if(referrer == null){
                navController.currentBackStackEntry?.savedStateHandle?.set("AUTH_RESULT", isSuccess)
            }else{
                // A referrer that passes this substring check is treated as a deep link URI;
                // popUpTo the start destination, non-inclusive, clears everything above the start
                // screen before navigating.
                if(referrer.contains("carmarket")){
                    val uri = referrer.toUri()
                    val options = navOptions {
                        popUpTo(navController.graph.startDestinationId)
                    }
                    navController.navigate(NavDeepLinkRequest(uri, null, null), options)
                }else{
                    // Any other referrer is a route key: "savedAd" and "myMaintenance" have their
                    // own routes, and every other value, including an empty string, opens
                    // MyListingRoute.
                    navController.navigate(
                        when(referrer){
                            "savedAd" -> SavedAdRoute
                            "myMaintenance" -> MaintenanceRoute.INSTANCE
                            else -> MyListingRoute.INSTANCE
                        }
                    ) {
                        popUpTo(navController.graph.startDestinationId)
                    }
                }
            }

        }
    }

    fun openFavorite(
        entry: NavBackStackEntry,
        listModel: ListingModel,
        entityId: Int?
    ){
        if(BackStackUtils.isResumed(entry)){
            // The listing is handed over as whatever ModelCache.register returns for it, with
            // "favorite" as the source.
            navController.navigateToListing(
                ModelCache.register(listModel), entityId, "favorite"
            )
        }
    }

    fun navigateToListings(
        makeModel: VehicleMake,
        modelModel: VehicleModel?,
        locationModel: ListingLocation2?
    ) {
        // Missing fields become -1 for ids and empty strings for text, so a make with no id gets
        // id -1, and so does the model's makeId taken from it.
        val make = Make(
            id = makeModel.id ?: -1,
            label = makeModel.label ?: "",
            labelL1 = makeModel.labelL1 ?: "",
            value = makeModel.value ?: "",
            slug = makeModel.slug ?: ""
        )

        val model = modelModel?.let {
            Model(
                id = it.id ?: -1,
                makeId = make.id,
                label = it.label ?: "",
                labelL1 = it.labelL1 ?: "",
                value = it.value ?: "",
                slug = it.slug ?: ""
            )
        }

        // Only the second breadcrumb is used: with breadcrumbs [A, B, C] the location is B, and
        // with fewer than two breadcrumbs the location is null.
        val brickLocation = locationModel?.breadcrumbs?.getOrNull(1)?.let { bc ->
            Location2(
                id = bc.id ?: -1,
                title = bc.title ?: "",
                // The listing's breadcrumbs already hold the reader's language (ListingModelMapper).
                titleL1 = bc.title ?: "",
                breadcrumbs = null,
                rank = null
            )
        }

        // The make alone is passed only when no model was chosen
        navController.navigate(
            ListingRoute(
                make = if (model == null) make else null,
                model = model?.let { ModelWithMake(it, make) },
                location = brickLocation
            )
        )
    }
}
