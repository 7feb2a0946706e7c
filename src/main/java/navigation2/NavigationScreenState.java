package navigation2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class NavigationScreenState {
    /**
     * Wraps the empty screen content; the number is the key passed to ComposableLambda.
     */
    public static final ComposableLambda SCREEN_STATE = new ComposableLambda(NavigationScreenAction.INSTANCE, false, 127448943);
}
