package main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.core.MainRoute
import app.core.NavActionHandler2
import app.core.MainScreen
import app.core.WebRoute
import app.favorites2.FavoritesScreen
import app.favorites2.FavoritesViewModel
import app.lambdas2.LambdaDispatcher
import favorite.SavedAdRoute
import app.auth.navigation.loginDestination
import app.auth.navigation.signUpDestinations
import app.checkout.CheckoutViewModel
import app.dto.CheckoutLineItem
import app.payment.PaymentScreen
import app.payment.event.LoadCart
import checkout.dto.request.CartItem
import checkout.navigation.CheckoutRoute
import kotlinx.serialization.json.Json
import app.ui.components2.ScreenComponents
import ui.nav.NavHostHolder
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.config.contactInfo
import app.dispatch.ActionInvoker
import app.home2.VehicleTypePicker
import app.more.CategoryLinkAction
import app.more.OtherVehiclesRoute
import app.checkout.nav.MyListingDestination
import app.checkout.nav.MyListingRoute
import app.more.accountSettingsDestinations
import feedback2.AppLocals
import app.ads.ui.OfferDetailViewModel
import app.core.MainViewModel
import app.core.TokenRefreshHandler
import app.core.PlacementBlock
import androidx.lifecycle.viewmodel.compose.viewModel
import app.result.Loading
import app.result.Success
import app.storage.AnalyticsEvents
import app.core.NavigationActions
import detailui.DetailScreens
import listingdetail.DetailScreenBaseRoute
import listingdetail.fastTrack
import listingdetail.galleryDestination
import listingdetail.openGallery
import listingdetail.phoneLead
import listingdetail.reportAd
import listingdetail.sellerDetails
import listingdetail.whatsAppLead
import app.core.navigateToMyListings
import app.work.NavigationHelper
import postlisting.PostListingRoute
import postlisting.postListingGraph
import app.checkout.nav.NavGraphContent
import fasttrack.FastTrackDestination
import fasttrack.FastTrackRoute
import app.dto.MyListingInfo
import app.navigation.TelvoZaRoute
import app.postad.SerializableNavArgType
import app.syvinia.UpsellRoute
import checkout.navigation.CheckoutWebViewRoute
import app.payment.CardPaymentPage
import dpvscreen.TelvoZaRouteContent
import java.net.URLEncoder
import kotlinx.coroutines.flow.update
import kotlin.reflect.typeOf
import upsell.ui.UpsellRouteContent
import qy.BasicAdInfo

/**
 * The app's navigation host, drawn inside the theme by MainActivity's content: it runs on the
 * holder's controller, keeps its entries' view models in the holder's store owner (the activity)
 * and opens at the main screen, [MainRoute].
 */
object NavHostContent {
    @Composable
    fun render(holder: NavHostHolder) {
        val owner = holder.storeOwner
        if (owner != null) {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { Host(holder) }
        } else {
            Host(holder)
        }
    }

    @Composable
    private fun Host(holder: NavHostHolder) {
        NavHost(holder.navHostController, startDestination = MainRoute()) { mainNavGraph(holder) }
        // A sign-in link's access token (MainViewModel.handleDeepLink) signs in with it:
        // StateCollectorTask kind 0's collector (app/core/StateCollectorTask.kt stays out), on the
        // root host, as the main screen that TokenRefreshHandler opens anew would end it mid-way.
        val mainViewModel: MainViewModel = viewModel()
        LaunchedEffect(mainViewModel) { mainViewModel.accessTokenFlow.collect(TokenRefreshHandler(mainViewModel, holder.navHostController, false)) }
    }
}

/**
 * The destinations of the host. Only routes whose screens are in the build are registered: the
 * main screen, with its bottom bar and tab host, on the root [holder], the in-app web page, the
 * login, the checkout, the saved ads, the other vehicles, a listing's details page and photos, the post-ad
 * flow, the maintenance section, my ads, the account settings and the fast-track financing request.
 */
fun NavGraphBuilder.mainNavGraph(holder: NavHostHolder) {
    composable<MainRoute> { MainScreen(holder) }
    composable<WebRoute> {
        val route = it.toRoute<WebRoute>()
        ScreenComponents.webPageScreen(title = route.title, url = route.url, onBack = holder.navHostController::navigateUp)
    }
    loginDestination(holder.navHostController)
    // The sign-up and the reset password (app/dispatch/MultiLambda.kt kind 3's auth graph, left out).
    signUpDestinations(holder.navHostController)
    // The checkout (app/syvinia/ComposeScreenLambda kind 2, left out): the cart of the route's line
    // items is built when the screen opens; each item is a CartItem of its credits. The screen's
    // navigation intents go to NavActionHandler2's checkout case (10: back, back to my ads).
    composable<CheckoutRoute> {
        val viewModel: CheckoutViewModel = hiltViewModel()
        val route = it.toRoute<CheckoutRoute>()
        LaunchedEffect(route) {
            val items = route.lineItems.map { line -> Json.decodeFromString(CheckoutLineItem.serializer(), line) }
            viewModel.dispatchAction(LoadCart(route.listingId, route.requiredQuantity, route.expiryDays, items.map { item -> CartItem(item.requiredCredits, item.itemId) }))
        }
        val state by viewModel.checkoutState.collectAsState()
        // A card payment's page (CheckoutResultCollector kind 2 sets redirectUrl) opens in the
        // in-app web page; the URL is taken from the state first, so coming back does not reopen it.
        val redirectUrl = state.redirectUrl
        if (redirectUrl != null) LaunchedEffect(redirectUrl) {
            viewModel._checkoutState.update { s -> s.copy(redirectUrl = null) }
            holder.navHostController.navigate(CheckoutWebViewRoute(URLEncoder.encode(redirectUrl, "UTF-8")))
        }
        PaymentScreen(state, viewModel::dispatchAction, { intent -> NavActionHandler2(holder.navHostController, 10)(intent, it) }, viewModel.events)
    }
    // The saved ads (app/syvinia/ListingComposeLambda's last kind, left out): the favourites
    // screen over FavoritesViewModel. A tap on an ad opens its details page (NavigationActions'
    // openFavorite); the list gives the row's position, not an image's, so no image is preselected.
    // A removal is app.lambdas2.LambdaDispatcher kind 19 (logged, then the favourite toggled).
    composable<SavedAdRoute> {
        val viewModel: FavoritesViewModel = hiltViewModel()
        val state by viewModel.uiState.collectAsState()
        val onRemove = remember(viewModel) { LambdaDispatcher(viewModel, 19) }
        FavoritesScreen(
            state, { listing, _ -> NavigationActions(holder.navHostController).openFavorite(it, listing, null) },
            { listing -> onRemove(listing) }, viewModel::refreshFavorites, viewModel.isTablet.value, viewModel::onFavoriteToastShown,
            viewModel::handlePhoneClick, viewModel::handleWhatsAppClick,
        )
    }
    // A listing's details page (app.details.navigateToListing opens it with the listing's
    // ModelCache key): OfferDetailViewModel reads the route's arguments from its saved state and
    // shows the cached listing at once (as app/syvinia/ComposeScreenLambda's last kind, left out,
    // took it); a call counts as a lead of the details, a WhatsApp chat through trackListingView, and
    // each logs its lead event of the details page (listingdetail.phoneLead, whatsAppLead). The
    // favourite click is fasttrack/ContentLambda's kind 5 (left out): logged, then toggled when signed in, else kept for the login's return (the favourites'
    // selectedItem) and the login opened. A similar or same-budget ad (one callback, as the first
    // commit's AdDetailsContent has it) is the similar-ad click, PlacementBlock kind 1: logged, then
    // its own page after the interstitial, opened from "similar_ad" (the section the click logs; the
    // string that kind's caller, in no file, passed is not shown); the page's ad is
    // OfferDetailViewModel.createAdView's. A photo's tap opens the photos page
    // (listingdetail.galleryDestination), whose photo on leaving the details page's photos follow. A
    // dealer's listing's seller opens the dealer's page (listingdetail.sellerDetails). The financing section, over the
    // stored financing rates and the country's flag, opens the fast-track form (listingdetail.fastTrack), whose sent form
    // the page tells; the report section lists the report reasons and reports the ad for the one picked (listingdetail.reportAd).
    composable<DetailScreenBaseRoute> {
        val viewModel: OfferDetailViewModel = hiltViewModel()
        val model by viewModel.modelFlow.collectAsState()
        val groups by viewModel.groupedFlow.collectAsState()
        val imageIndex by viewModel.preSelectedImageIndex.collectAsState()
        val highlights by viewModel.extraFlow.collectAsState()
        val favoriteIds by viewModel.favoriteRepository.favoriteIds.collectAsState()
        // Collected, as on the home and the listings, so that a sign-in replays a favourite tap kept for the login.
        viewModel.favoriteFlow.collectAsState(Loading)
        val similarAds by viewModel.ratingFlow.collectAsState()
        val sameBudgetAds by viewModel.headerFlow.collectAsState()
        val mainViewModel: MainViewModel = viewModel(holder.storeOwner ?: checkNotNull(LocalViewModelStoreOwner.current))
        // The toggle's outcome for the page's message: true added, false removed (OfferDetailCallback kinds 0/1 in the first commit's toggle).
        val favoriteToast = remember { mutableStateOf<Boolean?>(null) }
        val fastTrackConfig by viewModel.recentsFlow.collectAsState()
        val reportReasons by viewModel.combinedState.collectAsState()
        val reportAnswer = remember { mutableStateOf<String?>(null) }
        // The fast-track form's sent flag, read from this entry's saved state as the page comes back (DetailScreenLambda 349-354).
        val fastTrackSubmitted = remember(it) { it.savedStateHandle.get<Boolean>("FAST_TRACK_FORM_SUBMITTED_KEY") } == true
        LaunchedEffect(viewModel) {
            if (viewModel.adViewHolder.value == null) {
                OfferDetailViewModel.createAdView(viewModel)
                imageIndex?.let { index -> viewModel.pagingSource.intValue = index }
            }
        }
        DetailScreens.DetailScreen(
            model, groups, imageIndex ?: 0, viewModel.appConfigurationProvider.getCountryConfig().currencyCode(),
            holder.navHostController::navigateUp,
            { viewModel.phoneLead(model) },
            { viewModel.whatsAppLead(model) },
            highlights,
            (favoriteIds as? Success)?.data.orEmpty().contains(model.id),
            {
                AnalyticsEvents.logFavoriteClick(model, viewModel.userManager, "offerdetail", null, viewModel.analytics)
                if (viewModel.userManager.isReady()) {
                    viewModel.favoriteRepository.toggleFavorite(model, { favoriteToast.value = false }, { favoriteToast.value = true })
                } else {
                    viewModel.favoriteRepository.selectedItem = model
                    NavigationHelper.navigateToLogin(holder.navHostController, isMobileSignupAllowed = true)
                }
            },
            similarAds, sameBudgetAds,
            { ad -> PlacementBlock(viewModel.analytics, viewModel.userManager, mainViewModel, holder.navHostController, 1)(ad, it, "similar_ad") },
            viewModel.adViewHolder.value?.component,
            { viewModel.pagingSource.intValue },
            { page -> viewModel.openGallery(holder.navHostController, it, model, page) },
            viewModel.sellerDetails(holder.navHostController, it, model),
            favoriteToast.value, { favoriteToast.value = null },
            fastTrackConfig, viewModel.appConfigurationProvider.getCountryConfig().isFastTrackEnabled(),
            { fastTrackConfig?.let { rates -> viewModel.fastTrack(holder.navHostController, model, rates) } }, fastTrackSubmitted,
            reportReasons, { reason, message -> viewModel.reportAd(model, reason, message) { reportAnswer.value = it } }, reportAnswer.value, { reportAnswer.value = null },
        )
    }
    galleryDestination(holder.navHostController)
    // The other-vehicles screen (app.core.NavigationAction kind 2): its back is the reference
    // navController::navigateBack (app.dispatch.ActionInvoker slot 0), its options open the new
    // trucks, buses and motorcycles pages of the country's site (CategoryLinkAction kinds 1-3).
    composable<OtherVehiclesRoute> {
        val navController = holder.navHostController
        val context = LocalContext.current
        val country = AppLocals.LocalConfigProvider.current.contactInfo()
        val language = AppLocals.LocalSession.current.tag
        val back = remember(navController) {
            ActionInvoker(0, navController, NavController::class.java, "navigateBack", "navigateBack(Landroidx/navigation/NavController;)V", 0, 0)
        }
        VehicleTypePicker(
            back,
            CategoryLinkAction(navController, context, country, language, 1),
            CategoryLinkAction(navController, context, country, language, 2),
            CategoryLinkAction(navController, context, country, language, 3),
        )
    }
    // The post-ad flow (its graph and form, postlisting/PostListingGraph.kt): the form's login
    // comes back to it; a cancelled login, like a finished post (NavActionHandler2 case 5), leaves
    // the flow; the user's ads and a posted ad open the my-ads screen. A posted ad's id goes on the
    // entry below the form as UPDATE_AD_ID (navgraph/EntryScreenLambda kind 0, left out); when my ads
    // is below the flow (an edit from it, or from an ad's own page that it opened), the flow, and that
    // page, close back onto it, which reads the id, as the upsell's return does (NavActionHandler2
    // case 5); else my ads replaces the finished flow, so that a back from it does not find the posted
    // form again.
    postListingGraph(
        holder.navHostController,
        { holder.navHostController.popBackStack(PostListingRoute, true) },
        { NavigationHelper.navigateToLogin(holder.navHostController, isMobileSignupAllowed = true) },
        { holder.navHostController.navigateToMyListings() },
        { info, _ ->
            val myAds = holder.navHostController.currentBackStack.value.lastOrNull { it.destination.hasRoute<MyListingRoute>() }
            (myAds ?: holder.navHostController.previousBackStackEntry)?.savedStateHandle?.set("UPDATE_AD_ID", (info as BasicAdInfo).listingId)
            if (myAds != null) holder.navHostController.popBackStack(MyListingRoute.INSTANCE, false)
            else holder.navHostController.navigateToMyListings { popUpTo(PostListingRoute) { inclusive = true } }
        },
    )
    // The maintenance section (app/checkout/nav/NavGraphContent kind 1): the home of the user's
    // cars (MaintenanceRoute, the More screen's "My maintenance" for a signed-in user), a car's
    // service logs, the service form and the nested add/edit-car graph with its pickers.
    NavGraphContent(holder.navHostController, 1)(this)
    // My ads (app.core.NavigationAction kind 0, the More screen's my-ads entry, NavActionHandler2
    // cases 6/10): app/checkout/nav/ComposeScreenContent kind 0, moved to MyListingDestination.
    composable<MyListingRoute> { MyListingDestination(holder.navHostController, it) }
    // The account settings (app.core.NavigationAction kind 3, the More screen's entry; the original
    // NavDestinationContent kind 1) and the change name/e-mail/password/phone screens it opens
    // through NavActionHandler2 kind 6: app/more/AccountSettingsNav.kt.
    accountSettingsDestinations(holder)
    // The fast-track financing request (listingdetail.FinancingClickHandler opens it from the details
    // page's financing section, listingdetail.fastTrack; its screen, the composable
    // that app/core/FeedbackFormLambda.java mode 1 restarts, is written in fasttrack/FastTrackScreen.kt).
    composable<FastTrackRoute> { FastTrackDestination(holder.navHostController, it) }
    // A listing's upsell page (NavActionHandler2 cases 0 and 7; app/syvinia/ComposeScreenLambda
    // kind 0, left out): upsell.ui.UpsellScreen over UpsellViewModel, which reads the route.
    composable<UpsellRoute> { UpsellRouteContent(holder.navHostController, it) }
    // The checkout's payment page (app.dispatch.ActionCoroutine kind 11 sends the payment URL
    // URL-encoded): the card payment's page of the decoded URL, whose answer ends it.
    composable<CheckoutWebViewRoute> { CardPaymentPage(holder.navHostController, it) }
    // A seller's own listing (NavActionHandler2 case 9; the type map is app/search3/DispatchFunction
    // kind 9's): dpvscreen.TelvoZaScreens over TelvoZaViewModel.
    composable<TelvoZaRoute>(mapOf(typeOf<MyListingInfo?>() to SerializableNavArgType(Json))) {
        TelvoZaRouteContent(holder.navHostController, it)
    }
}
