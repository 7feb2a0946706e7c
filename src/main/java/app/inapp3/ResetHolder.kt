package app.inapp3

import state.ResetState

/**
 * Holds the in-app module's process-wide nudge display state. InAppManager makes the one holder
 * when the app goes to the background and drops it when its state is cleared.
 */
class ResetHolder(val kind: Int) {
    val state = ResetState(null, -1)

    companion object {
        @Volatile
        var instance: ResetHolder? = null
    }
}
