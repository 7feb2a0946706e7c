/*
 * Returns a fixed ApplicationLifecycleObserver log prefix chosen by index when invoked; the
 * lifecycle.ApplicationLifecycle owner is used only for a getClass() call, which throws
 * NullPointerException if it is null.
 */
package core.lifecycle;

public final class ApplicationObserverLogger implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final lifecycle.ApplicationLifecycle owner;

    public ApplicationObserverLogger(lifecycle.ApplicationLifecycle owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Mapping: 0 onDestroy, 1 onResume, 2 and 3 onStop, 4 onCreate, 5 onPause, and 6 and every
        // other value onStart. Because the default covers the whole remaining range, an
        // out-of-range index such as 7 or -1 still returns the onStart() text.
        switch (index) {
            case 0:
                owner.getClass();
                return "Core_ApplicationLifecycleObserver onDestroy() : ";
            case 1:
                owner.getClass();
                return "Core_ApplicationLifecycleObserver onResume() : ";
            case 2:
                owner.getClass();
                return "Core_ApplicationLifecycleObserver onStop() : ";
            case 3:
                owner.getClass();
                return "Core_ApplicationLifecycleObserver onStop() : ";
            case 4:
                owner.getClass();
                return "Core_ApplicationLifecycleObserver onCreate() : ";
            case 5:
                owner.getClass();
                return "Core_ApplicationLifecycleObserver onPause() : ";
            case 6:
                owner.getClass();
                return "Core_ApplicationLifecycleObserver onStart() : ";
            default:
                owner.getClass();
                return "Core_ApplicationLifecycleObserver onStart() : ";
        }
    }
}
