/*
 * Keeps one back-stack entry in a shared list in step with lifecycle events: the entry is added on
 * ON_START, or on any event when shouldAddOnStart is true, and removed on ON_STOP.
 */
package navigation2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import androidx.navigation.NavBackStackEntry;

public final class DialogLifecycleObserver
implements LifecycleEventObserver {
    public final List backStack;
    public final NavBackStackEntry entry;
    public final boolean shouldAddOnStart;

    public DialogLifecycleObserver(List list, NavBackStackEntry navBackStackEntry, boolean shouldAddOnStart) {
        this.shouldAddOnStart = shouldAddOnStart;
        this.backStack = list;
        this.entry = navBackStackEntry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        boolean addNow = this.shouldAddOnStart;
        List list = this.backStack;
        NavBackStackEntry backStackEntry = this.entry;
        // With shouldAddOnStart true, even an ON_STOP event first adds the entry here and then
        // removes it below, so the list ends without it.
        if (addNow && !list.contains(backStackEntry)) {
            list.add(backStackEntry);
        }
        if (event == Lifecycle.Event.ON_START && !list.contains(backStackEntry)) {
            list.add(backStackEntry);
        }
        // remove drops only the first equal element; every add in this method is guarded by
        // contains, so this observer never puts a second copy in the list.
        if (event == Lifecycle.Event.ON_STOP) {
            list.remove(backStackEntry);
        }
    }
}
