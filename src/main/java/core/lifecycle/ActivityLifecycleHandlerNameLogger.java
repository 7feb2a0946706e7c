/*
 * Builds a lifecycle log line naming the given activity's class, and assembles the text only when
 * invoke() runs, not at construction. The index picks the event: 0 destroyed, 1 stopped, 2
 * created, and any other value started.
 */
package core.lifecycle;

import handler.ActivityLifecycleHandler;

import android.app.Activity;

public final class ActivityLifecycleHandlerNameLogger implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final ActivityLifecycleHandler owner;
    public final Activity activity;

    public ActivityLifecycleHandlerNameLogger(ActivityLifecycleHandler owner, Activity activity, int index) {
        this.index = index;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                owner.getClass();
                // getName() gives the fully qualified class name, e.g. com.example.MainActivity,
                // unlike the getSimpleName() used by ActivityObserverNameLogger.
                return "Core_ActivityLifecycleHandler onDestroyed() : Activity Destroyed: " + activity.getClass().getName();
            case 1:
                owner.getClass();
                return "Core_ActivityLifecycleHandler onStop() : Activity Stopped: " + activity.getClass().getName();
            case 2:
                owner.getClass();
                return "Core_ActivityLifecycleHandler onCreate() : Activity Created: " + activity.getClass().getName();
            default:
                owner.getClass();
                return "Core_ActivityLifecycleHandler onStart() :  Activity Start: " + activity.getClass().getName();
        }
    }
}
