/*
 * Builds a lookup from Lifecycle.Event ordinals to small case numbers used by switch statements.
 */
package app.webview;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapper {
    // Switch indices for lifecycle events, indexed by ordinal
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized from values(), so every ordinal has a slot; events not set below keep 0.
        int[] map = new int[Lifecycle.Event.values().length];
        // Each assignment sits in its own try, so a constant missing at runtime skips only that
        // entry.
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
