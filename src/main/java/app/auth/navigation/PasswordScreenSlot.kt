/*
 * Picks one of four authentication screens by an integer kind and connects it to Hilt view models
 * and navigation. The username and password sign-in screen, the password reset form, the sign-up
 * contact form and the password change flow each get an AuthViewModel, shared through the parent
 * navigation graph's entry when one is found. Each branch collects view model state as Compose
 * state and starts its event collectors in effects that launch once. Results go back through
 * NavigationActions.navigateBack, or through popBackStack when the change flow finishes.
 */
package app.auth.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.auth.AuthViewModel
import app.auth.ResetPasswordViewModel
import authui.ChangePasswordScreen
import com.brarotia.brarotia_egypt.R
import app.core.NavigationActions
import locals.LocalAnalyticsTracker
import locals.LocalRemoteConfig
import locals.LocalUserSession
import app.theme.LocalAppColorScheme

/**
 * Holds the navigation controller and callbacks shared by every branch, plus a screenKind fixed at
 * construction, so each instance always draws the same branch.
 */
class PasswordScreenSlot(
    private val navController: NavHostController,
    private val navigationCallbacks: NavigationActions,
    private val screenKind: Int,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Only 0, 1 and 2 have their own branches; any other value, for example 3 or -1, takes the
        // else branch with the ResetPasswordViewModel flow.
        when (screenKind) {
            0 -> {
                // Decodes the typed ChangePasswordArgs from this entry's arguments; its request is
                // passed both to onLoginOpened and to the screen.
                val route = backStackEntry.toRoute<ChangePasswordArgs>()
                // Scope the AuthViewModel to the parent graph when the entry belongs to one.
                val parentRoute = backStackEntry.destination.parent?.route
                val viewModel: AuthViewModel = if (parentRoute == null) {
                    hiltViewModel()
                } else {
                    // Keyed on backStackEntry, so the lookup runs once per entry.
                    // getBackStackEntry throws IllegalArgumentException when the parent route is
                    // not on the back stack. That case becomes null, and the view model is then
                    // scoped to this entry alone.
                    val parentEntry = remember(backStackEntry) {
                        try {
                            navController.getBackStackEntry(parentRoute)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                    // With a parent entry found, every destination in that graph resolves the same
                    // AuthViewModel instance, so input typed on one screen is visible on its
                    // siblings.
                    if (parentEntry != null) hiltViewModel(parentEntry) else hiltViewModel()
                }
                val loginState by viewModel.loginState.collectAsState()
                // Kept across recompositions but recreated when this branch leaves composition, so
                // a snackbar still showing is dropped on exit.
                val snackbarHostState = remember { SnackbarHostState() }
                val tracker = LocalAnalyticsTracker.current
                val session = LocalUserSession.current
                // Unit as key means each effect launches once when the branch enters composition
                // and is cancelled when it leaves. Using two separate effects gives each call its
                // own coroutine, so a long-running collector cannot hold up the other.
                LaunchedEffect(Unit) {
                    viewModel.onLoginOpened(route.request)
                }
                LaunchedEffect(Unit) {
                    viewModel.collectLoginEvents(navigationCallbacks, backStackEntry, route)
                }
                // Results handed back by the screens opened from here
                val authResult = remember {
                    // Read once: remember has no key, so a value written to the handle later is
                    // not picked up while this entry stays composed. The key strings must match
                    // the ones used by whichever screen writes the result.
                    backStackEntry.savedStateHandle.get<String>("AUTH_RESULT")
                }
                // Null shows nothing. A non-null message is shown once per launch of the effect.
                LaunchedEffect(authResult) {
                    authResult?.let { snackbarHostState.showSnackbar(it) }
                }
                val changeResult = remember {
                    backStackEntry.savedStateHandle.get<String>("PASSWORD_CHANGED_RESULT")
                }
                LaunchedEffect(changeResult) {
                    changeResult?.let { snackbarHostState.showSnackbar(it) }
                }
                // Arguments are positional, so their order must follow ChangePasswordScreen's
                // parameter list. The last three values are read from remote config and the
                // repository on every recomposition.
                ChangePasswordScreen(
                    snackbarHostState,
                    loginState,
                    route.request,
                    { viewModel.onUsernameChange(it) },
                    { viewModel.onPasswordChange(it) },
                    { viewModel.login(loginState, tracker, session) },
                    { viewModel.openForgotPassword(navController) },
                    { provider -> viewModel.loginWith(provider, tracker, session) },
                    { viewModel.openSignUp(navController, backStackEntry, route, tracker, session) },
                    { viewModel.skipLogin(navController, backStackEntry, tracker, session) },
                    LocalRemoteConfig.current.config().isSocialLoginEnabled(),
                    viewModel.userRepository.isLoggedIn(),
                    LocalRemoteConfig.current.config().localizedText(LocalUserSession.current.languageCode()),
                )
            }
            1 -> {
                // Scope the AuthViewModel to the parent graph when the entry belongs to one.
                val parentRoute = backStackEntry.destination.parent?.route
                val viewModel: AuthViewModel = if (parentRoute == null) {
                    hiltViewModel()
                } else {
                    // Same parent lookup as in the first branch, with the same fallback to this
                    // entry when the parent is missing.
                    val parentEntry = remember(backStackEntry) {
                        try {
                            navController.getBackStackEntry(parentRoute)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                    if (parentEntry != null) hiltViewModel(parentEntry) else hiltViewModel()
                }
                val loginState by viewModel.loginState.collectAsState()
                val snackbarHostState = remember { SnackbarHostState() }
                val context = LocalContext.current
                val tracker = LocalAnalyticsTracker.current
                val session = LocalUserSession.current
                LaunchedEffect(Unit) {
                    // Runs once for this entry. When the collector reports a result, the callback
                    // it is given navigates back with that result.
                    viewModel.collectResetPasswordEvents(context, snackbarHostState) { result ->
                        navigationCallbacks.navigateBack(backStackEntry, result)
                    }
                }
                // Passes, in order, the snackbar host, the password from loginState, the
                // confirmation held on the view model, the loading flag, three handlers and a back
                // handler. The else branch makes the same call, so both argument lists must keep
                // this order.
                com.bumptech.glide.b_2.a(
                    snackbarHostState,
                    loginState.password,
                    viewModel.passwordConfirmation.value,
                    loginState.isLoading,
                    { viewModel.onPasswordChange(it) },
                    { viewModel.resetPassword(loginState, tracker, session) },
                    { viewModel.onPasswordConfirmationChange(it) },
                    { result -> navigationCallbacks.navigateBack(backStackEntry, result) },
                )
            }
            2 -> {
                // Scope the AuthViewModel to the parent graph when the entry belongs to one.
                val parentRoute = backStackEntry.destination.parent?.route
                val viewModel: AuthViewModel = if (parentRoute == null) {
                    hiltViewModel()
                } else {
                    // Same parent lookup again, so sign-up state is shared with the other screens
                    // of the graph when the parent entry exists.
                    val parentEntry = remember(backStackEntry) {
                        try {
                            navController.getBackStackEntry(parentRoute)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                    if (parentEntry != null) hiltViewModel(parentEntry) else hiltViewModel()
                }
                val signUpState by viewModel.signUpState.collectAsState()
                val snackbarHostState = remember { SnackbarHostState() }
                val context = LocalContext.current
                LaunchedEffect(Unit) {
                    viewModel.collectSignUpEvents(context, snackbarHostState)
                }
                // The first argument is passed as null here. The back handler forwards its result
                // the same way as in the other branches.
                com.bumptech.glide.c_2.b(
                    null,
                    snackbarHostState,
                    signUpState.isLoading,
                    signUpState.contact,
                    { viewModel.submitSignUpContact() },
                    { result -> navigationCallbacks.navigateBack(backStackEntry, result) },
                )
            }
            else -> {
                // Read on each recomposition, but the Unit-keyed effect below captures only the
                // value seen on its first launch, and the same holds for successMessage.
                val isGuestModeEnabled = LocalRemoteConfig.current.config().isGuestModeEnabled()
                // Uses the default hiltViewModel scope, so unlike AuthViewModel this model belongs
                // to this entry and is never shared with the parent graph.
                val resetViewModel = hiltViewModel<ResetPasswordViewModel>()
                // Scope the AuthViewModel to the parent graph when the entry belongs to one.
                val parentRoute = backStackEntry.destination.parent?.route
                val viewModel: AuthViewModel = if (parentRoute == null) {
                    hiltViewModel()
                } else {
                    val parentEntry = remember(backStackEntry) {
                        try {
                            navController.getBackStackEntry(parentRoute)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                    if (parentEntry != null) hiltViewModel(parentEntry) else hiltViewModel()
                }
                val loading by resetViewModel.loading.collectAsState()
                val isProcessing by resetViewModel.isProcessing.collectAsState()
                val done by resetViewModel.done.collectAsState()
                val snackbarHostState = remember { SnackbarHostState() }
                val context = LocalContext.current
                val successMessage = stringResource(R.string.password_changed_successfully)
                // Runs again each time done changes. False does nothing, and true pops exactly one
                // entry.
                LaunchedEffect(done) {
                    if (done) navController.popBackStack()
                }
                LaunchedEffect(Unit) {
                    // Receives both the shared AuthViewModel and the nav controller, so events
                    // from the reset model can act on the shared model and on navigation.
                    resetViewModel.collectEvents(
                        context,
                        snackbarHostState,
                        viewModel,
                        navController,
                        successMessage,
                        isGuestModeEnabled,
                    )
                }
                // While processing, the centred indicator replaces the form entirely. Password
                // fields live in resetViewModel, so their input survives the swap.
                if (isProcessing) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(LocalAppColorScheme.current.background),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = LocalAppColorScheme.current.primary)
                    }
                } else {
                    // The bound method references point at resetViewModel, so edits and submission
                    // go to that model and not to the shared AuthViewModel.
                    com.bumptech.glide.b_2.a(
                        snackbarHostState,
                        resetViewModel.password.value,
                        resetViewModel.passwordConfirmation.value,
                        loading,
                        resetViewModel::onPasswordChange,
                        resetViewModel::changePassword,
                        resetViewModel::onPasswordConfirmationChange,
                        { result -> navigationCallbacks.navigateBack(backStackEntry, result) },
                    )
                }
            }
        }
    }
}
