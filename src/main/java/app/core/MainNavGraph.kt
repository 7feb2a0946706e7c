package app.core

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import accountsettings.AccountViewModel
import analytics.AnalyticsEvent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.dispatch.ListingDestination
import app.dispatch.ListingRoute
import app.dispatch.SearchDestination
import app.dispatch.SearchRoute
import app.dispatch.listingDeepLinks
import app.dispatch.listingRouteTypeMap
import app.dto.ListingActions
import app.dto.TopLevelRoute
import app.home.HomeRoute
import app.home.HomeViewModel
import app.home.StartRoute
import app.more.MoreNavigationRoute
import app.more.ProfileRoute
import car.route.NewCarRoute
import car.route.UsedCarRoute
import com.brarotia.brarotia_egypt.R
import locals.LocalRemoteConfig
import ui.nav.NavHostHolder

/** The bottom bar's tabs, in their order: home, used cars, new cars and the profile. */
val mainTabs: List<TopLevelRoute<*>> = listOf(
    TopLevelRoute(StartRoute, R.drawable.ic_home, R.drawable.ic_home, R.string.home),
    TopLevelRoute(UsedCarRoute.INSTANCE, R.drawable.ic_used_cars, R.drawable.ic_used_cars, R.string.used_cars),
    TopLevelRoute(NewCarRoute.INSTANCE, R.drawable.ic_new_cars, R.drawable.ic_new_cars, R.string.new_cars),
    TopLevelRoute(ProfileRoute.INSTANCE, R.drawable.ic_user_placeholder, R.drawable.ic_user_placeholder, R.string.account),
)

/**
 * The destinations of the main screen's tab host (PaddedContentLambda), built from what the main
 * screen shares with its tabs: the home list's scroll state and top bar state (the bottom bar's
 * home tab scrolls them back to the top), the main view model, the tab controller, the root
 * host's holder, analytics and the user manager, and the app configuration.
 *
 * One line a tab: a tab's screen registers here when it comes into the build; the home screen
 * takes its view model from the root host's store, as the main screen does.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MainNavGraph(
    val scrollState: LazyListState,
    val topBarState: TopAppBarState,
    val viewModel: MainViewModel,
    val navController: NavHostController,
    val holder: NavHostHolder,
    val analyticsLogger: AnalyticsLogger,
    val listingActions: ListingActions,
    val showBack: Boolean,
    val offsetState: MutableState<*>,
    val appConfiguration: AppConfigurationProvider,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable<StartRoute> {
            CompositionLocalProvider(LocalRemoteConfig provides appConfiguration) {
                HomeRoute(viewModel<HomeViewModel>(holder.storeOwner ?: checkNotNull(LocalViewModelStoreOwner.current)), scrollState, topBarState, viewModel, navController, holder, it)
            }
        }
        // The used-cars tab's graph: the listings its tab opens (WebViewHandler) sit in it, so the
        // tab is selected on them (FeedbackFormLambda looks through the destination's graphs).
        builder.navigation<UsedCarRoute>(startDestination = ListingRoute(condition = core.model.enums.CarConditionEnum.USED)) {
            composable<ListingRoute>(listingRouteTypeMap, listingDeepLinks) { ListingDestination(navController, holder.navHostController, it, viewModel, analyticsLogger, listingActions) }
        }
        builder.composable<SearchRoute> { SearchDestination(navController, it, viewModel) }
        builder.composable<NewCarRoute> { NewCarsScreen(analyticsLogger, listingActions, navController, viewModel) }
        // The More screen: the tabs it opens go through this tab controller, the screens and the
        // web pages it opens through the root one; the login offers mobile sign-up.
        builder.composable<ProfileRoute> { entry ->
            CompositionLocalProvider(LocalRemoteConfig provides appConfiguration) {
                val accountViewModel: AccountViewModel = hiltViewModel()
                val loggedIn = accountViewModel.userFlow.collectAsState()
                val root = holder.navHostController
                MoreNavigationRoute(
                    NavigateAnalyticsAction(root, true), NavigationAction(root, 3), NavBackStackHandler(navController, 0),
                    NavBackStackHandler(navController, 1), root, NavigationAction(root, 2),
                    BackStackVisibilityAction(root, true, loggedIn, 0), BackStackVisibilityAction(root, true, loggedIn, 1),
                    NavActionHandler(AnalyticsEvent("click", mapOf("value" to "my_maintenance")), accountViewModel, true, root, loggedIn, 0),
                ).composeWithSlide(this, entry)
            }
        }
    }
}
