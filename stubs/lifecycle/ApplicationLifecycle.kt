// Stands in for the MoEngage core SDK's application lifecycle observer (its published packages were
// refused here), under the name the app's SdkInitialiser imports: it registers the application's
// activity callbacks once per application, and when the last started activity stops (the app goes to the
// background) it calls the listeners in core.lifecycle.LifecycleListeners; meanwhile it keeps the
// SDK's app-in-foreground flag (core.lifecycle.LifecycleManager.isAppForeground, which the SDK's
// process lifecycle observer would set); once an SDK instance is initialised it sets up the push
// module's notification channel.
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.model3.CoreComponents
import core.lifecycle.LifecycleListeners
import core.lifecycle.LifecycleManager
import pushbase.logs.PushHelper

object ApplicationLifecycle {
    private var registered: Application? = null
    private var startedActivities = 0

    @Synchronized
    fun register(application: Application) {
        if (registered === application) return
        registered = application
        startedActivities = 0
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                LifecycleManager.isAppForeground = true
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0 && !activity.isChangingConfigurations) {
                    LifecycleManager.isAppForeground = false
                    LifecycleListeners.listeners.forEach { it.onAppStateChanged(application) }
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    // The SDK's app-open handling of a newly initialised instance is not in the tree; of it, the push
    // module's channel set-up is kept (the push SDK's PushHelper.setUpNotificationChannels).
    fun onSdkInitialised(application: Application, coreComponents: CoreComponents) {
        PushHelper().setUpNotificationChannels(application)
    }
}
