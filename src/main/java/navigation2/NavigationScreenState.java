package navigation2;

import composable.ContentFunction;

public abstract class NavigationScreenState {
    /**
     * Wraps the empty screen content; the number is the key passed to ContentFunction.
     */
    public static final ContentFunction SCREEN_STATE = new ContentFunction(NavigationScreenAction.INSTANCE, false, 127448943);
}
