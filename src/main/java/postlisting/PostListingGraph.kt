package postlisting

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.compose.ui.Modifier
import androidx.navigation.toRoute
import app.dto.MyListingInfo
import app.location.LocationSelectionScreen
import app.location.LocationViewModel
import app.listing6.PostAdScreen
import app.postad.PostAdFormViewModel
import app.postad.SerializableNavArgType
import app.postad.clearPostAdDraftData
import app.postad.loadPostAdDraftData
import app.postad.onIntent
import app.postad.uiEvents
import common.EntryCallback
import feedback2.AppLocals.LocalUserManager
import form.event.LoginStateChangedIntent
import kotlinx.serialization.json.Json
import navactions.PostAdBackAction
import postadform.PostAdFormCallback
import postadnav.PostAdNavigationHandler
import postlisting.presentation.OptionSelectCallback
import postlisting.presentation.PostAdForm
import postlisting.presentation.SelectLocation
import kotlin.reflect.typeOf

/**
 * The post-ad flow's graph, [PostListingRoute], which opens at the form ([PostAdForm]; an ad of
 * the user's opens it with the ad, NavActionHandler2 case 3). [onLoginCancelled] runs when the
 * login that the form opened comes back cancelled; [onNavigateToLogin], [onNavigateToMyAds] and
 * [onPostAdSuccess] take the form's requests for the login, the user's ads and a posted ad.
 * Of the form's pickers only the location's ([SelectLocation]) is in the graph: the others
 * (SelectMake, PhotoDetail, SelectFeature and the model, year and trim steps) are
 * navgraph/EntryScreenLambda.kt's Composer code (left out) over selection, features and gallery
 * view models and screens that the tree does not hold.
 */
fun NavGraphBuilder.postListingGraph(
    navController: NavHostController,
    onLoginCancelled: () -> Unit,
    onNavigateToLogin: (NavBackStackEntry) -> Unit,
    onNavigateToMyAds: (NavBackStackEntry) -> Unit,
    onPostAdSuccess: (Any?, Any?) -> Unit,
) {
    navigation<PostListingRoute>(startDestination = PostAdForm()) {
        composable<PostAdForm>(mapOf(typeOf<MyListingInfo?>() to SerializableNavArgType(Json))) {
            PostAdFormDestination(navController, onLoginCancelled, onNavigateToLogin, onNavigateToMyAds, onPostAdSuccess, it)
        }
        // navgraph/EntryScreenLambda.kt's kind 5 as @Composable Kotlin: the location list over its own
        // LocationViewModel; the pick goes to the form's view model (shared with the graph) and back
        // to the form.
        composable<SelectLocation> { entry ->
            val formKey = entry.toRoute<SelectLocation>().fieldKey
            val parentEntry = remember(entry) { navController.getBackStackEntry(PostListingRoute) }
            val formViewModel: PostAdFormViewModel = hiltViewModel(parentEntry)
            val locationViewModel: LocationViewModel = hiltViewModel()
            val formState = formViewModel.uiState.collectAsState().value
            val locationState = locationViewModel.uiState.collectAsState().value
            LocationSelectionScreen(
                Modifier, locationState, formState?.findLocationModel()?.selectedValue,
                remember(formViewModel, formKey, navController) { OptionSelectCallback(formViewModel, formKey, navController, 0) },
                navController::navigateUp, locationViewModel::search,
            )
        }
    }
}

/**
 * The form's destination: app/checkout/nav/ComposeScreenContent.kt's kind 1, moved to its only
 * call site under the group's names for its captured values.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PostAdFormDestination(primary: Any, secondary: Any, tertiary: Any, quaternary: Any, callback: Any, p2: Any?) {
    val navController = primary as NavHostController
    val onLoginCancelled = secondary as () -> Unit
    val backStackEntry = p2 as NavBackStackEntry
    // Share the view model with the parent graph when there is one
    val parentRoute = backStackEntry.destination.parent?.route
    val viewModel: PostAdFormViewModel = if (parentRoute == null) {
        hiltViewModel()
    } else {
        // Keyed on the entry so the parent lookup is not repeated on every
        // recomposition; getBackStackEntry throws if the parent route is not on the
        // back stack.
        val parentEntry = remember(backStackEntry) {
            navController.getBackStackEntry(parentRoute)
        }
        hiltViewModel(parentEntry)
    }
    val uiState = viewModel.uiState.collectAsState().value
    val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
    // Null means no auth result was handed back, true means login succeeded and false
    // means it was cancelled; only the first composition's read is kept.
    val authResult = remember { savedStateHandle?.get<Boolean>("AUTH_RESULT") }
    // Clearing the key right after reading means a later recomposition or return to
    // this screen finds null, so the login result is acted on only once.
    savedStateHandle?.set("AUTH_RESULT", null)
    val currentUser = LocalUserManager.current.settings
    // These branches run in the composable body rather than in an effect, so they fire
    // during the composition that read the result.
    if (authResult == true) {
        viewModel.onIntent(LoginStateChangedIntent())
    } else if (authResult == false) {
        onLoginCancelled()
    }
    val onBack = remember(viewModel, navController) {
        PostAdBackAction(1, viewModel, navController)
    }
    BackHandler { onBack() }
    val draftState = viewModel.draftState.value
    val uiEvents = viewModel.uiEvents
    val onFormEvent = remember(viewModel) {
        PostAdFormCallback(viewModel, 1)
    }
    val onNavigate = remember(navController, tertiary, backStackEntry, quaternary) {
        PostAdNavigationHandler(navController, tertiary, backStackEntry, quaternary)
    }
    val onEntryAction = remember(callback, backStackEntry, currentUser) {
        EntryCallback(callback, backStackEntry, currentUser, 10)
    }
    PostAdScreen(
        uiState, draftState, uiEvents, onFormEvent, onNavigate, onEntryAction, onBack,
        viewModel::clearPostAdDraftData, viewModel::loadPostAdDraftData
    )
}
