/*
 * Adapts ConnectivityManager network callbacks to one of several targets, and kind decides which
 * cast is made on target and what is called on it. Kinds 0 and 2 pass connected true or false on
 * availability and loss, 1 reports constraints met or not met to a ConstraintCallback, 3 refreshes
 * a NetworkStateTracker, 4 posts a ConnectivityRunnable to a handler, and 5 refreshes a
 * ConnectionMonitor's tracker. Any callback that a kind does not handle falls through to the
 * superclass. A target whose type does not match its kind throws ClassCastException inside the
 * callback.
 */
package app.network.callback

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.callback.ConstraintCallback
import app.connectivity.ConnectivityRunnable
import app.constraint.ConstraintsMet
import app.constraint.ConstraintsNotMet
import app.constraint.NetworkConstraints
import app.constraint.NetworkState
import app.flow.ValueFlow
import app.flow.ValueSink
import app.logging.WorkLogger
import app.monitor.ConnectionMonitor
import app.session.InAppViewHandler
import app.threads.HandlerProvider
import app.tracker.NetworkStateSource
import app.tracker.NetworkStateTracker

/**
 * Network callback shared by several owners; [kind] selects how [target] is notified.
 */
class NetworkCallbackAdapter(
    val target: Any,
    val kind: Int,
) : ConnectivityManager.NetworkCallback() {

    /**
     * This secondary constructor fixes kind 1, so the target is always treated as a
     * ConstraintCallback.
     */
    constructor(callback: ConstraintCallback) : this(callback, 1)

    override fun onLost(network: Network) {
        when (kind) {
            0 -> (target as InAppViewHandler).setConnected(false)
            1 -> {
                WorkLogger.get().debug(NetworkConstraints.TAG, "NetworkRequestConstraintController onLost callback")
                (target as ConstraintCallback).invoke(ConstraintsNotMet(7))
            }
            2 -> {
                // The target must pass both casts, first to ValueSink and then to ValueFlow.
                val flow = target as ValueSink as ValueFlow
                flow.setValue(false)
            }
            3 -> {
                WorkLogger.get().debug(NetworkStateSource.TAG, "Network connection lost")
                val tracker = target as NetworkStateTracker
                tracker.setState(NetworkStateSource.readState(tracker.connectivityManager))
            }
            // The work is posted to a handler rather than done here; the runnable gets this
            // adapter and the connected value, false here and true in onAvailable.
            4 -> HandlerProvider.getHandler().post(ConnectivityRunnable(this, false, 1))
            else -> super.onLost(network)
        }
    }

    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> (target as InAppViewHandler).setConnected(true)
            2 -> (target as ValueSink as ValueFlow).setValue(true)
            4 -> HandlerProvider.getHandler().post(ConnectivityRunnable(this, true, 1))
            5 -> (target as ConnectionMonitor).tracker.refresh()
            else -> super.onAvailable(network)
        }
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        when (kind) {
            5 -> {
                // A blocked network is ignored; only a change to unblocked triggers a refresh.
                if (blocked) {
                    return
                }
                (target as ConnectionMonitor).tracker.refresh()
            }
            else -> super.onBlockedStatusChanged(network, blocked)
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (kind) {
            1 -> {
                WorkLogger.get().debug(NetworkConstraints.TAG, "NetworkRequestConstraintController onCapabilitiesChanged callback")
                (target as ConstraintCallback).invoke(ConstraintsMet.INSTANCE)
            }
            3 -> {
                WorkLogger.get().debug(NetworkStateSource.TAG, "Network capabilities changed: $capabilities")
                val tracker = target as NetworkStateTracker
                val state: NetworkState
                // From API 28 the state is built from the capabilities passed in; older versions
                // reread it from the connectivity manager. isMetered is the negation of the
                // not-metered capability.
                if (Build.VERSION.SDK_INT >= 28) {
                    // 12: internet, 16: validated, 11: not metered, 18: not roaming
                    val isConnected = capabilities.hasCapability(12)
                    val isValidated = capabilities.hasCapability(16)
                    val isMetered = !capabilities.hasCapability(11)
                    val isNotRoaming = capabilities.hasCapability(18)
                    state = NetworkState(isConnected, isValidated, isMetered, isNotRoaming)
                } else {
                    state = NetworkStateSource.readState(tracker.connectivityManager)
                }
                tracker.setState(state)
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    companion object {
        const val DEFAULT_KIND = 0
    }
}
