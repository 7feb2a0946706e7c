package app.core

import android.content.IntentSender
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import brarotia.brarotia_egypt.MainActivity

class UpdateLaunchLambda(val activity: MainActivity, val caseId: Int) : Function1<Any, Unit> {
    override fun invoke(input: Any) {
        // caseId 0 treats the input as a String, the web link to open next; any other value treats
        // it as an update result.
        if (this.caseId != 0) {
            val result = input as AppUpdateInfo
            // An immediate update is available and allowed
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                val atLeast = (activity.lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0)
                // Launching is attempted only while the activity is not finishing or destroyed and
                // is at least STARTED; otherwise the state is logged.
                if (!activity.isFinishing && !activity.isDestroyed && atLeast) {
                    try {
                        val appUpdateManager = activity.appUpdateManager.value
                        val intentLauncher = activity.updateLauncher
                        // The update manager marks the result as used when it launches, so one result
                        // starts the flow at most once.
                        if (intentLauncher != null) {
                            appUpdateManager.startUpdateFlowForResult(result, intentLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        Log.e("MainActivity", "Failed to start in-app update flow.", e)
                    }
                } else {
                    Log.d("MainActivity", "Skipping in-app update launch. finishing=${activity.isFinishing} destroyed=${activity.isDestroyed} lifecycle=${activity.lifecycle.currentState}")
                }
            }
        } else {
            val url = input as String
            activity.getViewModel().pendingWebUrl.value = url
        }
    }
}
