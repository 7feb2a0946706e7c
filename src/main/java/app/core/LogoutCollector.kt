/*
 * Handles a forced logout while the user is still marked as signed in. It logs a home event with
 * the source "force_logout" and sends the user to login with the back stack cleared and the
 * graph's start route as arguments. It then resets the view model's force-logout flag to false.
 */
package app.core

import app.dto.ListingActions
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.update

class LogoutCollector(
    private val analytics: AppAnalytics,
    private val userManager: ListingActions,
    private val navController: NavHostController,
    private val isFromMainScreen: Boolean,
    private val viewModel: MainViewModel,
    private val isLoggedIn: MutableState<Boolean>
) {

    suspend fun invokeSuspend() {
        if (isLoggedIn.value) {
            analytics.logEvent(event = HomeAnalytics.home(userManager, "home", "home", null), source = "force_logout")
            val startRoute = navController.graph.startDestinationRoute
            navController.navigateToLogin(clearBackStack = true, isFromMainScreen = isFromMainScreen, isBottomNavShown = true, arguments = startRoute)
            viewModel.sessionState.forceLogout.update { false }
        }
    }
}
