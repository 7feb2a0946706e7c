package navigation2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class NavigationEventState {
    /**
     * Wraps the empty event content; the number is the key passed to ComposableLambda.
     */
    public static final ComposableLambda EVENT_STATE = new ComposableLambda(NavigationEventAction.INSTANCE, false, -1092249270);
}
