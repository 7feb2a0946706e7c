/*
 * Shared stateless three-argument lambda that NavigationEventState.EVENT_STATE wraps as dialog
 * content; it draws nothing and returns Unit.
 */
package navigation2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function3;

public final class NavigationEventAction implements Function3 {
    public static final NavigationEventAction INSTANCE = new NavigationEventAction();

    // Empty content: the arguments are only checked.
    @Override
    public final Object invoke(Object entry, Object composer, Object changed) {
        // A wrong argument type fails with ClassCastException, and a null changed value throws
        // NullPointerException at intValue.
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entry;
        Composer currentComposer = (Composer) composer;
        ((Number) changed).intValue();
        return Unit.INSTANCE;
    }
}
