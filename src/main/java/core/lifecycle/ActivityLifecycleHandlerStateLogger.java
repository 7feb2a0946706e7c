/*
 * Supplies ActivityLifecycleHandler log message text chosen by index, computed only when invoke()
 * runs. Most cases return a constant. Index 7 reads the handler's activityCounter at that moment,
 * so the logged count is the field's value when the message is built, not when this object was
 * created.
 */
package core.lifecycle;

import handler.ActivityLifecycleHandler;

public final class ActivityLifecycleHandlerStateLogger implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final ActivityLifecycleHandler owner;

    public ActivityLifecycleHandlerStateLogger(ActivityLifecycleHandler owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Several indices share text: 1 and 3 both give the plain processActivityStart() prefix,
        // and 5 and 6 give the onResume() prefix. Index 9, negative numbers and anything above 8
        // fall to the onCreate() text.
        switch (index) {
            case 0:
                owner.getClass();
                return "Core_ActivityLifecycleHandler onStart() : ";
            case 1:
                owner.getClass();
                return "Core_ActivityLifecycleHandler processActivityStart() : ";
            case 2:
                owner.getClass();
                return "Core_ActivityLifecycleHandler processActivityStart() : processing app open";
            case 3:
                owner.getClass();
                return "Core_ActivityLifecycleHandler processActivityStart() : ";
            case 4:
                owner.getClass();
                return "Core_ActivityLifecycleHandler onDestroyed() : ";
            case 5:
                owner.getClass();
                return "Core_ActivityLifecycleHandler onResume() : ";
            case 6:
                owner.getClass();
                return "Core_ActivityLifecycleHandler onResume() : ";
            case 7: {
                ActivityLifecycleHandler handler = owner;
                handler.getClass();
                // The counter is appended through string conversion, so a value of 2 yields "...
                // Activity Counter: 2".
                return "Core_ActivityLifecycleHandler onStop() : Activity Counter: " + handler.activityCounter;
            }
            case 8:
                owner.getClass();
                return "Core_ActivityLifecycleHandler onStop() : ";
            default:
                owner.getClass();
                return "Core_ActivityLifecycleHandler onCreate() : ";
        }
    }
}
