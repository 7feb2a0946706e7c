package postlisting.presentation

import androidx.navigation.NavController

/**
 * The back-stack step of app/dispatch/ActionInvoker.kt's slot 3 (the rest of the tree's
 * ChangePasswordContent calls are other statics merged under this name).
 */
object ChangePasswordContent {
    /** Pops back to [route] ([inclusive] of it), or the current screen alone when [route] is null. */
    @JvmStatic
    fun popBackStack(navController: NavController, route: String?, inclusive: Boolean) {
        if (route == null) navController.popBackStack() else navController.popBackStack(route, inclusive)
    }
}
