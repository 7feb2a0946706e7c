/*
 * Wraps one NavBackStackEntry, copying its identifying and saved-state fields and adding its own
 * lifecycle, view-model store and saved-state controller. Call updateLifecycleState to drive the
 * lifecycle; its first call also attaches and restores saved state.
 */
package navigation3

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.p_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.y0
import androidx.lifecycle.y_2
import app.listing6.BackStackEntryState
import androidx.navigation.NavBackStackEntry
import statecontrol.SavedStateController
import statereceiver.ReceiverState

/**
 * Per-entry container that keeps together the state of a NavBackStackEntry:
 * - Decides effective lifecycle via [updateLifecycleState] (respects [maxState] ceiling).
 * - Provides the [defaultFactory].
 */
internal class ItemState(
    val entryState: NavBackStackEntry
) {

    val destination: BackStackEntryState = entryState.destination
    val arguments: Bundle? = entryState.arguments
    var hostState: p_2 = entryState.hostState
    val savedState = entryState.savedState
    var isInitialized: Boolean = false
    val entryId = entryState.entryId
    val defaultArgs = entryState.defaultArgs
    val savedStateController = SavedStateController(
        ReceiverState(
        entryState
    ) {
            entryState.persistAll()
        })
    val lifecycle: y_2 = y_2(entryState, true)
    var maxState: p_2 = p_2.INITIALIZED

    private val viewModelStoreLazy = lazy {
        y0()
    }
    /**
     * Reading value here creates the store while the object is being built.
     */
    val viewModelStore: y0 = viewModelStoreLazy.value
    val defaultFactory: Lazy<ViewModelCallback<SavedStateViewModel>> = lazy {
        ViewModelCallback {
            SavedStateViewModel(it)
        }
    }

    /**
     * Returns a new top-level Bundle holding every entry of arguments, or null when arguments is
     * null.
     */
    internal fun copyArguments(): Bundle? {
        return arguments?.let { bundleOf() }?.also { it.putAll(arguments) }
    }

    fun updateLifecycleState() {
        // The flag is set before restore runs, so the attach-and-restore block runs at most once,
        // even if restore throws.
        if (!isInitialized) {
            this.savedStateController.let {
                it.receiverState.attach()
                isInitialized = true
                // Saved state handles are enabled only when the entry carries a saved state
                if (savedState != null) u0_2.c(entryState)
                it.restore(defaultArgs)
            }
        }
        // Passes the lower of the two by ordinal; with maxState left at INITIALIZED, the value
        // passed never ranks above INITIALIZED.
        if (hostState.ordinal < maxState.ordinal) {
            lifecycle.g(hostState)
        } else {
            lifecycle.g(maxState)
        }
    }

    override fun toString() = "${NavBackStackEntry::class.simpleName}($entryId) destination=$destination"
}
