/*
 * Builds suspend blocks for a destination shown in a bottom sheet: one hides the sheet and leaves
 * the entry once loading is done, the other settles navigator transitions. Each function only
 * captures its arguments and returns a lambda, so nothing runs until a caller launches it, and
 * every check reads state at that moment.
 */
package app.auth.navigation

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.core.Transition
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import load.LoadState
import load.Loaded

// Once loading has finished, hides the sheet and then leaves the entry.
internal fun dismissWhenLoaded(
    scope: CoroutineScope,
    loadState: MutableState<LoadState>,
    sheetState: SheetState,
    entry: NavBackStackEntry,
    navController: NavController,
    showSheet: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    if (loadState.value is Loaded) {
        // The completion handler runs after hide() ends, and also if it is cancelled, so showSheet
        // is cleared either way.
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            showSheet.value = false
            // Popping only while this entry is still on top keeps a navigation made during the
            // hide animation from being undone.
            if (navController.currentBackStackEntry == entry) {
                navController.popBackStack()
            }
        }
    }
}

// When the transition has settled, marks the visible entries complete and drops the z-indices of other entries.
internal fun completeTransitions(
    transition: Transition<NavBackStackEntry>,
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    zIndices: MutableObjectFloatMap<String>,
    visibleEntries: State<List<NavBackStackEntry>>,
    composeNavigator: ComposeNavigator
): suspend CoroutineScope.() -> Unit = {
    if (transition.currentState == transition.targetState &&
        (navController.currentBackStackEntry == null || transition.targetState == backStackEntry)
    ) {
        // Every visible entry is marked complete, not only the target.
        visibleEntries.value.forEach { entry ->
            composeNavigator.state.markTransitionComplete(entry)
        }
        // Only the target's z-index survives: keys {A, B} with target B leave {B}.
        zIndices.removeIf { key, _ -> key != transition.targetState.id }
    }
}
