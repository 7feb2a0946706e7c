package app.core

import android.app.PendingIntent
import android.content.IntentSender
import android.util.Log
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.Lifecycle
import brarotia.brarotia_egypt.MainActivity

class UpdateLaunchLambda(val activity: MainActivity, val caseId: Int) : Function1<Any, Unit> {
    override fun invoke(input: Any) {
        // caseId 0 treats the input as a String passed to selectedFilter; any other value treats
        // it as an update result.
        if (this.caseId != 0) {
            val result = input as zd.a_2
            val result2 = result.a
            val pendingIntent: PendingIntent? = result.b
            // 2: an update is available
            if (result2 == 2 && pendingIntent != null) {
                val atLeast = (activity.lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0)
                // Launching is attempted only while the activity is not finishing or destroyed and
                // is at least STARTED; otherwise the state is logged.
                if (!activity.isFinishing && !activity.isDestroyed && atLeast) {
                    try {
                        val appUpdateManager = activity.appUpdateManager.value
                        val intentLauncher = activity.updateLauncher
                        // result.c is set before launching, so one result starts the flow at most
                        // once here.
                        if (intentLauncher != null && pendingIntent != null && !result.c) {
                            result.c = true
                            intentLauncher.launch(IntentSenderRequest(pendingIntent.intentSender, null, 0, 0))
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
            val selectedFilter2 = activity.viewModel.selectedFilter
            selectedFilter2.k(null, url)
        }
    }
}
