/*
 * Picks one of the four transitions stored on an AuthState by a numeric index and returns it as a
 * lambda over a navigation back-stack transition scope. The property is read from state on each
 * invocation.
 */
package app.auth.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.auth.fields.AuthState

/** Returns one of the transitions held by [state]; [index] tells which one is asked for. */
class AuthFieldSelector(
    val state: AuthState,
    val index: Int
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {
    /**
     * From index 12 through 27 the choices repeat in the order popEnter, popExit, enter, exit, so
     * 17 yields popExitTransition. Any index outside 0..28, including negatives such as -1, falls
     * to else and also yields popExitTransition. The result is typed Any, so callers must cast it.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any = when (index) {
        0 -> state.popEnterTransition
        1 -> state.popExitTransition
        2 -> state.exitTransition
        3 -> state.popEnterTransition
        4 -> state.popExitTransition
        5 -> state.enterTransition
        6 -> state.exitTransition
        7 -> state.popEnterTransition
        8 -> state.popExitTransition
        9 -> state.enterTransition
        10 -> state.enterTransition
        11 -> state.exitTransition
        12 -> state.popEnterTransition
        13 -> state.popExitTransition
        14 -> state.enterTransition
        15 -> state.exitTransition
        16 -> state.popEnterTransition
        17 -> state.popExitTransition
        18 -> state.enterTransition
        19 -> state.exitTransition
        20 -> state.popEnterTransition
        21 -> state.popExitTransition
        22 -> state.enterTransition
        23 -> state.exitTransition
        24 -> state.popEnterTransition
        25 -> state.popExitTransition
        26 -> state.enterTransition
        27 -> state.exitTransition
        28 -> state.popEnterTransition
        else -> state.popExitTransition
    }
}
