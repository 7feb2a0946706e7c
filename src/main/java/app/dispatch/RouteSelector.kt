/*
 * Maps a caseId fixed at construction to one of the four transitions held by a NavTransitions and
 * returns that field on every call. The scope argument is never read.
 */
package app.dispatch

import transitions.NavTransitions

class RouteSelector(val transitions: NavTransitions, val caseId: Int) : (Any?) -> Any? {
    /**
     * The ids repeat the four fields in groups of varying order. Example: 22 gives enterTransition
     * and 23 gives popExitTransition. 29, negative ids and any other unmatched id fall back to
     * exitTransition.
     */
    override fun invoke(scope: Any?): Any? = when (caseId) {
        0 -> transitions.enterTransition
        1 -> transitions.exitTransition
        2 -> transitions.popEnterTransition
        3 -> transitions.popExitTransition
        4 -> transitions.exitTransition
        5 -> transitions.popEnterTransition
        6 -> transitions.popExitTransition
        7 -> transitions.enterTransition
        8 -> transitions.popExitTransition
        9 -> transitions.enterTransition
        10 -> transitions.popExitTransition
        11 -> transitions.enterTransition
        12 -> transitions.exitTransition
        13 -> transitions.popEnterTransition
        14 -> transitions.popExitTransition
        15 -> transitions.enterTransition
        16 -> transitions.exitTransition
        17 -> transitions.popEnterTransition
        18 -> transitions.popExitTransition
        19 -> transitions.enterTransition
        20 -> transitions.exitTransition
        21 -> transitions.popEnterTransition
        22 -> transitions.enterTransition
        23 -> transitions.popExitTransition
        24 -> transitions.enterTransition
        25 -> transitions.exitTransition
        26 -> transitions.popEnterTransition
        27 -> transitions.popExitTransition
        28 -> transitions.enterTransition
        else -> transitions.exitTransition
    }
}
