/*
 * Returns a fixed ActivityLifeCycleObserver log prefix for the given index when invoked; the
 * NavLambdaE owner is used only for a getClass() call, which throws NullPointerException if it is
 * null.
 */
package core.lifecycle;

public final class ActivityObserverLogger implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final NavLambdaE owner;

    public ActivityObserverLogger(NavLambdaE owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Indices 0 and 2 both map to onActivityCreated(); 4 and every value outside 0 to 3 give
        // onActivityStarted().
        switch (index) {
            case 0:
                owner.getClass();
                return "Core_ActivityLifeCycleObserver onActivityCreated() : ";
            case 1:
                owner.getClass();
                return "Core_ActivityLifeCycleObserver onActivityResumed() : ";
            case 2:
                owner.getClass();
                return "Core_ActivityLifeCycleObserver onActivityCreated() : ";
            case 3:
                owner.getClass();
                return "Core_ActivityLifeCycleObserver onActivityStopped() : ";
            default:
                owner.getClass();
                return "Core_ActivityLifeCycleObserver onActivityStarted() : ";
        }
    }
}
