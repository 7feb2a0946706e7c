package app.work

import androidx.navigation.NavController
import app.core.MainRoute

/**
 * Opens the main screen. With [clearBackStack] every screen before it is dropped, so back leaves
 * the app; otherwise the main screen is pushed on top of the current stack.
 */
fun NavController.navigateToMain(
    gotoFeed: Boolean = true,
    setProfile: Boolean = false,
    clearBackStack: Boolean = true,
    source: String? = null,
) {
    navigate(MainRoute(gotoFeed, setProfile, source)) {
        if (clearBackStack) popUpTo(graph.id) { inclusive = true }
    }
}
