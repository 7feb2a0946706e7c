/*
 * Maps kind to one of the four transitions of routeSource. Several kinds give the same transition,
 * and any kind above 12 or below 0 falls to popExitTransition.
 */
package app.navigation

import gr.RouteSource
import u.t_2

/**
 * Returns one of the transitions held by [routeSource]; [kind] selects which.
 */
internal class NavRouteSelector(
    private val routeSource: RouteSource,
    private val kind: Int,
) : (t_2) -> Any? {

    /**
     * The argument obj is never read; for example, kind 5 and kind 13 both give popExitTransition.
     */
    override fun invoke(obj: t_2): Any? = when (kind) {
        0 -> routeSource.enterTransition
        1 -> routeSource.exitTransition
        2 -> routeSource.popEnterTransition
        3 -> routeSource.popExitTransition
        4 -> routeSource.enterTransition
        5 -> routeSource.popExitTransition
        6 -> routeSource.enterTransition
        7 -> routeSource.exitTransition
        8 -> routeSource.popEnterTransition
        9 -> routeSource.popExitTransition
        10 -> routeSource.enterTransition
        11 -> routeSource.exitTransition
        12 -> routeSource.popEnterTransition
        else -> routeSource.popExitTransition
    }
}
