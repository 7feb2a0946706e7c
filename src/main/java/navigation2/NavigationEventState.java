package navigation2;

import composable.ContentFunction;

public abstract class NavigationEventState {
    /**
     * Wraps the empty event content; the number is the key passed to ContentFunction.
     */
    public static final ContentFunction EVENT_STATE = new ContentFunction(NavigationEventAction.INSTANCE, false, -1092249270);
}
