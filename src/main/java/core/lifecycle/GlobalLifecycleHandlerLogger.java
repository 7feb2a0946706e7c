/*
 * Gives the log prefix for each ProcessLifecycleObserver callback, picked by index when invoked.
 */
package core.lifecycle;

public final class GlobalLifecycleHandlerLogger implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final ProcessLifecycleObserver owner;

    public GlobalLifecycleHandlerLogger(ProcessLifecycleObserver owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // ProcessLifecycleObserver uses these indices: 2 in resume, 1 in create, 3 in pause, 4 in
        // onDestroy, 0 in the onStop catch and 5 in the outer onStart catch. Index 5 and any other
        // value fall to the onStart() text.
        switch (index) {
            case 0:
                owner.getClass();
                return "Core_GlobalApplicationLifecycleHandler onStop() : ";
            case 1:
                owner.getClass();
                return "Core_GlobalApplicationLifecycleHandler onCreate() : ";
            case 2:
                owner.getClass();
                return "Core_GlobalApplicationLifecycleHandler onResume() : ";
            case 3:
                owner.getClass();
                return "Core_GlobalApplicationLifecycleHandler onPause() : ";
            case 4:
                owner.getClass();
                return "Core_GlobalApplicationLifecycleHandler onDestroy() : ";
            default:
                owner.getClass();
                return "Core_GlobalApplicationLifecycleHandler onStart() : ";
        }
    }
}
