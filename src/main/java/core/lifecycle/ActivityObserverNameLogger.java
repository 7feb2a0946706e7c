/*
 * Builds an ActivityLifeCycleObserver log line that names an activity, and does the string work
 * only when invoke() is called. The index selects which callback the line reports: 0 resumed, 1
 * destroyed, 2 paused, 3 created, 4 stopped, 5 started, and any other value the
 * save-instance-state callback. The activity's simple class name, without its package, is appended
 * to the prefix.
 */
package core.lifecycle;

import android.app.Activity;

public final class ActivityObserverNameLogger implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final NavLambdaE owner;
    public final Activity activity;

    public ActivityObserverNameLogger(NavLambdaE owner, Activity activity, int index) {
        this.index = index;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                owner.getClass();
                // String.concat appends the name directly after the trailing space, so an activity
                // class MainActivity gives "Core_ActivityLifeCycleObserver onActivityResumed() :
                // MainActivity".
                return "Core_ActivityLifeCycleObserver onActivityResumed() : ".concat(
                        activity.getClass().getSimpleName());
            }
            case 1: {
                owner.getClass();
                return "Core_ActivityLifeCycleObserver onActivityDestroyed() : ".concat(
                        activity.getClass().getSimpleName());
            }
            case 2: {
                owner.getClass();
                return "Core_ActivityLifeCycleObserver onActivityPaused() : ".concat(
                        activity.getClass().getSimpleName());
            }
            case 3: {
                owner.getClass();
                return "Core_ActivityLifeCycleObserver onActivityCreated() : ".concat(
                        activity.getClass().getSimpleName());
            }
            case 4: {
                owner.getClass();
                return "Core_ActivityLifeCycleObserver onActivityStopped() : ".concat(
                        activity.getClass().getSimpleName());
            }
            case 5: {
                owner.getClass();
                return "Core_ActivityLifeCycleObserver onActivityStarted() : ".concat(
                        activity.getClass().getSimpleName());
            }
            // Reached by 6 and also by negative or larger indices, so any index still yields a
            // message rather than an exception.
            default: {
                owner.getClass();
                return "Core_ActivityLifeCycleObserver onActivitySaveInstanceState() : ".concat(
                        activity.getClass().getSimpleName());
            }
        }
    }
}
