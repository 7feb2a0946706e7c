package screens

import android.app.Activity
import app.inapp3.ComponentRegistry
import app.model3.CoreComponents

/**
 * The in-app module's task when the app moves to another activity (kind 10, from
 * InAppManager.onActivityChanged after the first launch): the instance's controller replays the
 * in-app requests that waited (onAppResume).
 */
class ActivityTask(val kind: Int, val sdkInstance: CoreComponents, val activity: Activity) : Runnable {
    override fun run() {
        ComponentRegistry.getSessionHandler(sdkInstance).onAppResume(activity)
    }
}
