package app.checkout.nav

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import form.event.LoginStateChangedIntent
import app.postad.PostAdFormViewModel
import app.listing6.PostAdScreen
import common.EntryCallback
import imageviewer.ZoomableImage
import feedback2.AppLocals.LocalAnalytics
import feedback2.AppLocals.LocalEventTracker
import feedback2.AppLocals.LocalUserManager
import navactions.PostAdBackAction
import postadform.PostAdFormCallback
import postadnav.PostAdNavigationHandler

/**
 * Constructor arguments are untyped and take a different meaning for each kind; each branch casts
 * them to the types it needs, so a mismatch fails with a ClassCastException.
 */
class ComposeScreenContent(
    private val primary: Any,
    private val secondary: Any,
    private val tertiary: Any,
    private val quaternary: Any,
    private val callback: Any,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // Moved, with small mends, to MyListingDestination, which MyListingRoute's registration calls.
            0 -> MyListingDestination(primary as NavHostController, p2 as NavBackStackEntry)

            1 -> {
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
                val currentUser = LocalUserManager.current.currentUser()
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

            else -> {
                // In this branch the constructor arguments hold the image list, the three animated
                // transforms and the shared boolean state, and p2 is the page index.
                val imageUrls = primary as List<*>
                val scale = secondary as Animatable<Float, *>
                val offsetX = tertiary as Animatable<Float, *>
                val offsetY = quaternary as Animatable<Float, *>
                val page = p2 as Int
                ZoomableImage(
                    imageUrls[page] as String,
                    scale.value, offsetX.value, offsetY.value,
                    callback as MutableState<Boolean>, null
                )
            }
        }
    }
}
