package core.lifecycle

import android.app.Application

/**
 * The SDK core's app lifecycle holder (its log texts are LifecycleManagerLogger's). It holds
 * whether the app is in the foreground: ProcessLifecycleObserver sets it on the process's start
 * and stop, and the in-app and push code read it. That observer is left out of the build (nothing
 * constructs it), so the SDK's lifecycle stand-in (lifecycle.ApplicationLifecycle) sets it from the
 * app's started activities.
 */
object LifecycleManager {
    /** The activity lifecycle observers registered with the application. */
    @JvmField
    val entries: MutableSet<Application.ActivityLifecycleCallbacks> = LinkedHashSet()

    @JvmField
    @Volatile
    var isAppForeground: Boolean = false
}
